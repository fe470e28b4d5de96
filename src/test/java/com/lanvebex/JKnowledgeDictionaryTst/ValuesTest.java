/*
 * Exercises the value layer through JUnit. Each test loads the shared test library so that named
 * types such as Part, Thickness and List resolve, then builds values from those types or from the
 * value factory. The tests cover unset versus set values, dimension conversion, instance wrapping,
 * cross-kind comparison through the services compare helper, list methods called by name and
 * through the list interface, and how valuation notifies observers and reports errors to the
 * global error manager.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_impls.KweErrorManager;
import com.lanvebex.knowledge_impls.KweEvaluationError;
import com.lanvebex.knowledge_impls.KweInstance;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweList;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.KweValueException;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

/** Values: creation by type and factory, valuation, comparison, lists and methods. */
class ValuesTest {

	/**
	 * Fetched when the test instance is built, which is before any test body calls
	 * TestLibrary.load.
	 */
	private final IKweValueFactory f = KweInterfacesServices.getKweValueFactory();

	@Test
	void typesCreateValuesAndObjects() throws Exception {
		TestLibrary.load();
		// Each row pairs a type name with a sample object. The loop checks that a null input gives
		// an unset null value, and that a non-null input is returned by getImplementationObject
		// and keeps the same type object.
		Object[][] cases = { { "Boolean", true }, { "Integer", 3 }, { "Real", 1.5 }, { "String", "a" }, { "Date", new Date(0) } };
		for (Object[] c : cases) {
			IKweValue unset = type((String) c[0]).createValue(null, null);
			assertTrue(unset.isNull() && !unset.isSet(), (String) c[0]);
			IKweValue set = type((String) c[0]).createNonNullValue(null, c[1]);
			assertEquals(c[1], set.getImplementationObject());
			assertSame(type((String) c[0]), set.getType());
		}
		assertEquals(0, type("List").createValue(null, null).invokeMethod("Size", null, null).intValue());
		IKweValue thickness = type("Thickness").createValue(null, 4.0);
		// Even with 4.0 passed in, a Thickness value reads 0.0.
		assertEquals(0.0, thickness.realValue(), "a Feature kind starts at 0");
		IKweInstance part = type("Part").createNewObject(null, null, "P1", null);
		assertTrue(part instanceof KweInstance);
		assertEquals("P1", part.getId());
		assertSame(type("Part"), part.getType());
		// Reading intValue from an unset integer throws instead of giving a default.
		assertThrows(KweValueException.class, () -> f.createUnsetInteger(null).intValue());
	}

	@Test
	void factoryValues() throws Exception {
		TestLibrary.load();
		assertTrue(f.createBoolean(null, true).booleanValue());
		assertEquals(7, f.createInteger(null, 7).intValue());
		assertEquals(2.5, f.createReal(null, 2.5).realValue());
		assertEquals("x", f.createString(null, "x").stringValue());
		assertEquals(new Date(5), f.createDate(null, new Date(5)).dateValue());
		for (IKweValue unset : List.of(f.createUnsetBoolean(null), f.createUnsetInteger(null), f.createUnsetReal(null), f.createUnsetString(null), f.createUnsetDate(null))) {
			assertFalse(unset.isSet());
		}
		IKweValue length = f.createDimension(null, KweInterfacesServices.getKweDictionary().findMagnitude(null, "LENGTH"), 0.25);
		assertEquals("LENGTH", length.getType().getName());
		// The LENGTH value 0.25 converts to 250 with the mm unit, checked within 1e-9.
		assertEquals(250, KweInterfacesServices.getKweDictionary().findUnitBySymbol(null, "mm").convert(length.realValue()), 1e-9);
		assertFalse(f.createUnsetDimension(null, KweInterfacesServices.getKweDictionary().findMagnitude(null, "MASS")).isSet());
		IKweInstance part = f.createInstanceFromType(null, type("Part"), null);
		IKweValue value = f.createValueFromInstance(null, part);
		assertSame(part, value.instanceValue());
		assertSame(type("Part"), value.getType());
		// Two wrappers of one instance compare equal, while a second Part instance compares NE, so
		// equality goes by instance and not by type.
		assertTrue(value.compare(f.createValueFromInstance(null, part)));
		assertTrue(KweInterfacesServices.compare(null, value, f.createValueFromInstance(null, part), KweInterfacesServices.EQ).booleanValue());
		assertTrue(KweInterfacesServices.compare(null, value, f.createValueFromInstance(null, f.createInstanceFromType(null, type("Part"), null)), KweInterfacesServices.NE).booleanValue());
	}

	@Test
	void compareAndLists() throws Exception {
		TestLibrary.load();
		IKweValue two = f.createInteger(null, 2), twoHalf = f.createReal(null, 2.5);
		// Integer 2 and Real 2.5 can be compared: 2 < 2.5 holds and EQ is false.
		assertTrue(KweInterfacesServices.compare(null, two, twoHalf, KweInterfacesServices.LT).booleanValue());
		assertFalse(KweInterfacesServices.compare(null, two, twoHalf, KweInterfacesServices.EQ).booleanValue());
		assertTrue(KweInterfacesServices.compare(null, twoHalf, two, KweInterfacesServices.GT).booleanValue());
		assertTrue(KweInterfacesServices.compare(null, f.createString(null, "b"), f.createString(null, "b"), KweInterfacesServices.GE).booleanValue());
		List<IKweValue> items = List.of(two, twoHalf, f.createString(null, "c"));
		IKweValue list = type("List").createValue(null, items);
		assertEquals(items, KweInterfacesServices.fromListKweValueToList(null, list));
		// A non-list value gives null rather than an exception.
		assertNull(KweInterfacesServices.fromListKweValueToList(null, f.createString(null, "c")));
		assertEquals(3, list.invokeMethod("Size", null, new IKweValue[0]).intValue());
		// GetItem is 1-based: index 2 gives the second item, 2.5, and index 4 on a list of size 3
		// throws.
		assertSame(twoHalf, list.invokeMethod("GetItem", null, new IKweValue[] { f.createInteger(null, 2) }));
		assertThrows(Exception.class, () -> list.invokeMethod("GetItem", null, new IKweValue[] { f.createInteger(null, 4) }));
		assertThrows(Exception.class, () -> list.invokeMethod("Unknown", null, null));
		IKweList l = (IKweList) list;
		// FindItem also counts from 1, so Real 2.5 is found at 2.
		assertEquals(2, l.FindItem(f.createReal(null, 2.5)));
		assertEquals(3, l.FindItem(f.createString(null, "c")), "items of other kinds are not equal");
		IKweValue l15 = type("List").createValue(null, List.of(two, f.createInteger(null, 5))), l13 = type("List").createValue(null, List.of(two, f.createInteger(null, 3)));
		// [2,5] is greater than [2,3], and the two lists first differ at the second item.
		assertTrue(KweInterfacesServices.compare(null, l15, l13, KweInterfacesServices.GT).booleanValue());
		assertFalse(KweInterfacesServices.compare(null, l15, l13, KweInterfacesServices.EQ).booleanValue());
		// After reordering positions 1 and 3 and removing position 2, c must be first and two
		// items must remain.
		assertTrue(l.ReorderItem(1, 3) && l.RemoveItem(2));
		assertEquals("c", l.GetItem(1).asString());
		assertEquals(2, l.GetSize());
	}

	@Test
	void valuation() throws Exception {
		TestLibrary.load();
		IKweValue real = f.createUnsetReal(null);
		int[] calls = { 0 };
		// A one-element array holds the count because the lambda can only capture effectively
		// final locals.
		real.registerObserver(v -> ++calls[0]);
		assertTrue(real.valuate(f.createInteger(null, 3)));
		assertEquals(3.0, real.realValue());
		assertEquals(1, calls[0]);
		// A String cannot valuate a Real: the call returns false and the observer is not notified
		// again.
		assertFalse(real.valuate(f.createString(null, "x")));
		assertEquals(1, calls[0]);
		assertTrue(real.valuateOrSetToNULL(f.createString(null, "x")));
		assertTrue(real.isNull());
		// The error manager is global, so it is cleared first so that the error at index 0 comes
		// from the next call.
		KweErrorManager.getManager().clear();
		assertFalse(real.valuateWithErrors(f.createBoolean(null, true)));
		assertTrue(KweErrorManager.getManager().getErrors().get(0) instanceof KweEvaluationError);
		assertTrue(real.valuateWithErrors(f.createReal(null, 1)));
	}
}
