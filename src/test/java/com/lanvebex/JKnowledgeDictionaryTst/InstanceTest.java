/*
 * Checks instance behavior: reading and writing attributes, including those of an extension type
 * and one backed by an access object, protection of database-object attributes, supported types,
 * attribute listing, and child components visited in order. setValue returns 0 when it accepts a
 * value and 1 when it refuses one, and a refused write leaves the earlier value in place.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_itfs.IKweAttribute;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInstanceAdapter;
import com.lanvebex.knowledge_itfs.KweInstanceExtensionAdapter;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.KweVisitorAdapter;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Instances: attribute values, protection, supported types and children. */
class InstanceTest {

	private final IKweValueFactory f = KweInterfacesServices.getKweValueFactory();

	@Test
	void attributes() throws Exception {
		TestLibrary.load();
		// Part is extended with Coating, so coat is writable alongside Part's own attributes. The
		// map sets name at creation.
		IKweInstance part = f.createExtendedInstanceFromType(null, type("Part"), new IKweType[] { type("Coating") },
				Map.of("name", f.createString(null, "bolt")));
		assertEquals("bolt", part.getValue(null, "name").asString());
		// A Real stored in mass comes back typed as the attribute's MASS. A String is refused with
		// 1, and the 2.0 stays.
		assertEquals(0, part.setValue(null, "mass", f.createReal(null, 2)));
		assertEquals("MASS", part.getValue(null, "mass").getType().getName());
		assertEquals(1, part.setValue(null, "mass", f.createString(null, "heavy")));
		assertEquals(2.0, part.getValue(null, "mass").realValue());
		// weight goes through its access object, so the value lands in WEIGHTS under this instance
		// and is read back from there.
		assertEquals(0, part.setValue(null, "weight", f.createReal(null, 9)));
		assertEquals(9.0, TestLibrary.WEIGHTS.get(part).realValue());
		assertEquals(9.0, part.getValue(null, "weight").realValue());
		assertEquals(0, part.setValue(null, "coat", f.createString(null, "zinc")));
		assertEquals("zinc", part.getValue(null, "coat").asString());
		// Changing the value getValue returned does not alter what the next getValue on the same
		// instance yields, which is still Draft.
		part.getValue(null, "status").setStringValue("Changed");
		assertEquals("Draft", part.getValue(null, "status").asString(), "the default is not shared");
		// An attribute with no default reads as an unset value. An unknown name reads as null and
		// cannot be written.
		assertFalse(part.getValue(null, "revision").isSet());
		assertNull(part.getValue(null, "unknown"));
		assertEquals(1, part.setValue(null, "unknown", f.createString(null, "u")));
	}

	@Test
	void attributeCacheLeavesOtherNamesToExtensions() {
		TestLibrary.load();
		Map<String, IKweValue> kept = new HashMap<>();
		// The adapter supports only Folder and has one extension backed by kept. Writing note,
		// which Folder does not define, reaches the extension and is read back from it.
		KweInstanceAdapter cached = new KweInstanceAdapter(null, 1) {
			@Override
			protected IKweType[] listSupportedTypesInternal() {
				return new IKweType[] { type("Folder") };
			}

			@Override
			protected List getExtensionsInternal() {
				return List.of(new KweInstanceExtensionAdapter() {
					@Override
					protected IKweValue getValueInternal(String name) {
						return kept.get(name);
					}

					@Override
					protected int setValueInternal(String name, IKweValue value) {
						kept.put(name, value);
						return 0;
					}
				});
			}
		};
		assertEquals(0, cached.setValue(null, "note", f.createString(null, "kept")));
		assertEquals("kept", cached.getValue(null, "note").asString());
	}

	@Test
	void protection() {
		TestLibrary.load();
		IKweInstance part = f.createInstanceFromType(null, type("Part"), null);
		// A Part instance is protected. policy refuses a write from here and stays unset, and name
		// refuses an unset value while accepting a set one.
		assertTrue(((KweInstanceAdapter) part).shouldBeProtected());
		assertEquals(1, part.setValue(null, "policy", f.createString(null, "Released")));
		assertFalse(part.getValue(null, "policy").isSet());
		assertEquals(1, part.setValue(null, "name", f.createUnsetString(null)), "unset value on a DatabaseObjectType attribute");
		assertEquals(0, part.setValue(null, "name", f.createString(null, "n")));
		assertFalse(((KweInstanceAdapter) part).setGetExtensionsCache(getClass(), true));
	}

	@Test
	void typesAttributesAndChildren() {
		TestLibrary.load();
		IKweInstance folder = f.createInstanceFromType(null, type("Folder"), null);
		// Builds folder, then part, then screw by passing each parent to createNewObject. The deep
		// visit reports them in that order. A plain KweVisitorAdapter makes the walk return false.
		IKweInstance part = type("Part").createNewObject(null, folder, null, null);
		IKweInstance screw = type("Screw").createNewObject(null, part, null, null);
		IKweInstance coated = f.createExtendedInstanceFromType(null, type("Screw"), new IKweType[] { type("Coating") }, null);
		// listSupportedTypes lists the main type, then the extension. isSupportingType also
		// accepts Part, a supertype of Screw, while a plain Part does not support Coating.
		assertArrayEquals(new IKweType[] { type("Screw"), type("Coating") }, coated.listSupportedTypes());
		assertTrue(coated.isSupportingType(type("Part")) && coated.isSupportingType(type("Coating")) && !part.isSupportingType(type("Coating")));
		List<String> names = new ArrayList<>();
		for (IKweAttribute at : ((KweInstanceAdapter) coated).listAttributes(true)) names.add(at.getName());
		assertTrue(names.containsAll(List.of("coat", "name", "mass")));
		List<Object> visited = new ArrayList<>();
		KweVisitorAdapter all = new KweVisitorAdapter() {
			@Override
			public boolean visit(Object content) {
				return visited.add(content);
			}
		};
		assertTrue(folder.visitComponents(all, true));
		assertEquals(List.of(part, screw), visited);
		visited.clear();
		assertFalse(folder.visitComponents(new KweVisitorAdapter(), true));
		// After adding screw directly and removing part, a shallow visit of folder finds only
		// screw.
		assertTrue(folder.addComponent(screw) && folder.removeComponent(part));
		assertTrue(folder.visitComponents(all, false));
		assertEquals(List.of(screw), visited);
	}
}
