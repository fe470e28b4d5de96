/*
 * Checks the dictionary's built-in types, magnitudes and units, then what TestLibrary adds to it:
 * types, per-type methods, functions and a constant. It also covers function lookup by argument
 * types and tenant-specific types built on demand. Each test starts from TestLibrary.load, which
 * returns the shared dictionary.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_impls.KweTenantTypeBuilder;
import com.lanvebex.knowledge_itfs.IKweDictionary;
import com.lanvebex.knowledge_itfs.IKweSignature;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import org.junit.jupiter.api.Test;

/** Dictionary, type rules and tenant type builders. */
class DictionaryTest {

	@Test
	void baseTypesMagnitudesAndUnits() {
		IKweDictionary d = TestLibrary.load();
		for (String name : new String[] { "UndefinedType", "VoidType", "Boolean", "Integer", "Real", "String", "Date", "List",
				"Magnitude", "ObjectType", "DatabaseObjectType", "RuleContext", "Feature", "LENGTH", "MASS", "TIME", "ANGLE" }) {
			assertNotNull(d.findType(null, name), name);
		}
		assertTrue(d.findType(null, "LENGTH").isaKindOf("Real"));
		// mm is the same object whether found by symbol or by name. convert(1) gives 1000 and
		// value(500) gives 0.5, so convert goes from the magnitude's base unit to mm and value
		// goes back. Decoding "2500 mm" yields 2.5 in base units, and one h is 3600 base units of
		// TIME.
		IKweUnit mm = d.findUnitBySymbol(null, "mm");
		assertSame(mm, d.findUnit(null, "millimeter"));
		assertEquals(1000, mm.convert(1), 1e-9);
		assertEquals(0.5, mm.value(500), 1e-9);
		assertEquals(2.5, (Double) mm.decodeReal("2500 mm")[0], 1e-9);
		assertSame(d.findMagnitude(null, "LENGTH"), mm.getMagnitude());
		assertEquals(3600, d.findUnitBySymbol(null, "h").value(1), 1e-9);
	}

	@Test
	void libraryAddsTypesFunctionsAndConstants() throws Exception {
		IKweDictionary d = TestLibrary.load();
		IKweType part = d.findType(null, "Part"), screw = type("Screw"), real = type("Real"), integer = type("Integer");
		assertTrue(part.getAttributes(true).keySet().containsAll(java.util.List.of("name", "mass", "policy")));
		// getAttributes(true) includes inherited attributes while false lists only Part's own, so
		// name, from PLMEntity, appears only in the first.
		assertFalse(part.getAttributes(false).containsKey("name"));
		assertEquals(42, d.findConstant(null, "Answer").intValue());
		// Twice accepts an Integer value when invoked, so 3 doubles to 6.0. Lookup by signature is
		// stricter: an Integer argument type finds nothing, and neither does a second Real.
		IKweSignature twice = d.findFunction(null, "Twice", new IKweType[] { real });
		assertEquals(6.0, twice.invokeMethod(null, new com.lanvebex.knowledge_itfs.IKweValue[] { integer.createValue(null, 3) }).realValue());
		assertNull(d.findFunction(null, "Twice", new IKweType[] { integer }), "an Integer is not a kind of Real");
		assertNull(d.findFunction(null, "Twice", new IKweType[] { real, real }));
		IKweType string = type("String");
		// Sum's last argument is a variadic Real, so two, three or five argument types all match.
		// A String in the variadic slot does not.
		for (IKweType[] args : new IKweType[][] { { string, integer }, { string, integer, real }, { string, integer, real, real, real } }) {
			assertNotNull(d.findFunction(null, "Sum", args), "varargs with " + args.length + " arguments");
		}
		assertNull(d.findFunction(null, "Sum", new IKweType[] { string, integer, string }));
		// A type's method, its subtype's hiding it
		assertEquals("part", d.findFunction(null, "Describe", new IKweType[] { part }).invokeMethod(null, null).asString());
		assertEquals("screw", d.findFunction(null, "Describe", new IKweType[] { screw }).invokeMethod(null, null).asString());
		// For object types canBeValuatedWith runs opposite to isaKindOf: Part accepts a Screw,
		// Real accepts an Integer, and LENGTH accepts a plain Real.
		assertTrue(screw.isaKindOf(part) && screw.isaKindOf("DatabaseObjectType") && !part.isaKindOf(screw));
		assertTrue(real.canBeValuatedWith(integer) && !integer.canBeValuatedWith(real));
		assertTrue(part.canBeValuatedWith(screw) && type("LENGTH").canBeValuatedWith(real));
		assertThrows(IllegalArgumentException.class, () -> d.loadLibrary(null, "com.lanvebex.NoSuchLibrary"));
	}

	@Test
	void tenantTypeBuilders() {
		IKweDictionary d = TestLibrary.load();
		d.addTypesToBuild(null, new Class<?>[] { TestLibrary.TenantPart.class });
		IKweType[] found = new IKweType[2];
		KweTenantTypeBuilder.runWithTypeBuilder("acme", null, () -> {
			found[0] = d.findType(null, "AcmePart");
			found[1] = d.findType(null, "TenantPart");
			d.findType(null, "TenantPart");
		});
		assertEquals("AcmePart", found[0].getName());
		assertTrue(found[0].isaKindOf("TenantPart"));
		assertEquals(1, found[1].getAttributes(false).size(), "completed once");
		assertNull(d.findType(null, "AcmePart"));
		assertFalse(d.getTypes(null).contains(found[0]));
	}
}
