/*
 * Exercises the PLM-facing services against the types that TestLibrary.load registers. It covers
 * object creation and insertion through the object operations service, the volatile factory and
 * the calls it refuses, the business-logic factory wrapping a custom factory, and report values
 * per attribute. Each test calls TestLibrary.load first, so Part, Screw and Folder can be found
 * through type(). PartFactory feeds the business-logic factory a Part wrapped in an
 * IKweInstanceMixin on every creation path. check() then reads the resulting values and the
 * WEIGHTS map to tell whether initialization ran.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweInstanceMixin;
import com.lanvebex.knowledge_itfs.IKweObjectOperationsServices;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.IPLMKweFactory;
import com.lanvebex.knowledge_itfs.IPLMKweFactoryWithBLs;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.PLMKweException;
import com.lanvebex.knowledge_itfs.PLMKweFactoryAdapter;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import matrix.db.Context;

/** PLM objects: object operations, factories and report values. */
class CkeSrvTestBLFactory {

	/**
	 * Builds the String, Real and instance values that are handed to the services under test.
	 */
	private final IKweValueFactory f = KweInterfacesServices.getKweValueFactory();
	/**
	 * A bare Context passed to every factory call; PartFactory ignores it.
	 */
	private final Context ctx = new Context();

	/** Stand-in for a platform factory: every creation makes a Part, wrapped in a mixin. */
	static class PartFactory extends PLMKweFactoryAdapter {
		/**
		 * Creates a Part with no parent and hands it out through a lambda-built IKweInstanceMixin.
		 * check() unwraps it with getKweInstance() so that it can key WEIGHTS on the real Part.
		 */
		private IKweInstance part() {
			IKweInstance part = type("Part").createNewObject(null, null, null, null);
			return (IKweInstanceMixin) () -> part;
		}
		/**
		 * Every override ignores its context, type name and related objects and returns a fresh
		 * wrapped Part, so any value the tests see beyond a bare Part comes from the
		 * business-logic layer.
		 */
		public IKweInstance createReference(Context c, String t) { return part(); }
		public IKweInstance createRepresentation(Context c, String t) { return part(); }
		public IKweInstance createInstance(Context c, String t, IKweInstance r, IKweInstance p) { return part(); }
		public IKweInstance createRepInstance(Context c, String t, IKweInstance r, IKweInstance p) { return part(); }
		public IKweInstance createPort(Context c, String t, IKweInstance p) { return part(); }
		public IKweInstance createConnection(Context c, String t, IKweInstance p) { return part(); }
		public IKweInstance createExtension(Context c, IKweInstance p, String t) { return part(); }
		public IKweInstance createBusinessObject(Context c, String t) { return part(); }
		public IKweInstance createRelationObject(Context c, String t, IKweInstance from, IKweInstance to) { return part(); }
		public IKweInstance createComposedBusinessObject(Context c, String t, String n, IKweInstance o) { return part(); }
	}

	/**
	 * newPLMObject builds a Part in folder from the attribute map and sets its owner.
	 * insertExistingPLMObject returns the very object it was given and also sets its owner. The
	 * last two asserts check that both calls made a component link: addComponent answers false for
	 * an object the target already holds, and the visitor answers false only on the new part, so
	 * the walk over folder returning false shows the part is there.
	 */
	@Test
	void objectOperations() throws Exception {
		TestLibrary.load();
		IKweObjectOperationsServices ops = KweInterfacesServices.getKweObjectOperationsServices();
		// Parent and owner are separate folders, so the owner assertion cannot pass just because
		// the parent was stored.
		IKweInstance folder = f.createInstanceFromType(null, type("Folder"), null), owner = f.createInstanceFromType(null, type("Folder"), null);
		IKweInstance part = ops.newPLMObject(null, type("Part"), folder, owner, Map.of("name", f.createString(null, "Bolt")));
		assertEquals("Part", part.getType().getName());
		assertEquals("Bolt", part.getValue(null, "name").asString());
		assertSame(owner, part.getValue(null, "owner").instanceValue());
		IKweInstance other = f.createInstanceFromType(null, type("Screw"), null), target = f.createInstanceFromType(null, type("Folder"), null);
		assertSame(other, ops.insertExistingPLMObject(null, type("Screw"), target, owner, other));
		assertSame(owner, other.getValue(null, "owner").instanceValue());
		assertFalse(target.addComponent(other), "already a component");
		assertFalse(folder.visitComponents(c -> c != part, false), "visits the new part");
	}

	/**
	 * The volatile factory returns objects of the named type for known object types. It throws
	 * PLMKweException for an unknown type, for a non-object type such as String, for a port, and
	 * for setting a policy or discipline on an existing object.
	 */
	@Test
	void testVolatileFactory() throws Exception {
		TestLibrary.load();
		IPLMKweFactory factory = KweInterfacesServices.getPLMKweVolatileFactory();
		assertEquals("Part", factory.createReference(ctx, "Part").getType().getName());
		assertEquals("Screw", factory.createRepresentation(ctx, "Screw").getType().getName());
		assertEquals("Folder", factory.createBusinessObject(ctx, "Folder").getType().getName());
		assertThrows(PLMKweException.class, () -> factory.createReference(ctx, "NoSuchType"));
		assertThrows(PLMKweException.class, () -> factory.createBusinessObject(ctx, "String"));
		assertThrows(PLMKweException.class, () -> factory.createPort(ctx, "p", null));
		IKweInstance part = factory.createReference(ctx, "Part");
		assertThrows(PLMKweException.class, () -> factory.setPolicy(null, ctx, part, "Released"));
		assertThrows(PLMKweException.class, () -> factory.setDiscipline(null, ctx, part, "Mechanical"));
		// The business-logic factory is given the volatile factory to create through. The policy
		// comes from the attribute map and the revision from the final "A" argument, as the two
		// asserts below check.
		IPLMKweFactoryWithBLs bls = KweInterfacesServices.getPLMKweFactoryWithBLs();
		IKweInstance created = bls.createReference(ctx, factory, Map.of("policy", f.createString(null, "Released")), "Part", "Bolt", List.of(), "A");
		assertEquals("Released", created.getValue(null, "policy").asString());
		assertEquals("A", created.getValue(null, "revision").asString());
	}

	/**
	 * Checks that each value in the test's data map reached the instance, that status holds the
	 * caller's Approved rather than Part's Draft default, and, when name is non-null, that the
	 * name argument was applied. initialized says whether Part's weight access object stored a
	 * value in WEIGHTS. The cast assumes the instance is a mixin, which holds for everything
	 * PartFactory returns.
	 */
	private static void check(IKweInstance instance, String name, boolean initialized) {
		assertEquals("Released", instance.getValue(null, "policy").asString());
		assertEquals("Mech", instance.getValue(null, "V_discipline").asString());
		// The Real built from 3 must hold an implementation object equal to the Double 3.0.
		assertEquals(3.0, instance.getValue(null, "mass").getImplementationObject());
		assertEquals("Approved", instance.getValue(null, "status").asString(), "the caller's data wins over the default");
		if (name != null) assertEquals(name, instance.getValue(null, "name").asString());
		assertEquals(initialized, TestLibrary.WEIGHTS.containsKey(((IKweInstanceMixin) instance).getKweInstance()));
	}

	/**
	 * Runs every creation entry point twice: once with the default business-logic factory, where
	 * initialization stores a weight in WEIGHTS, and once with
	 * PLMKWEFACTORY_WITHOUT_INITIALIZATION, where it must not. The data values must arrive in both
	 * modes. Each call makes a fresh Part, so WEIGHTS entries from the first pass cannot satisfy
	 * the second pass's false checks.
	 */
	@Test
	void factoryWithBusinessLogic() throws Exception {
		TestLibrary.load();
		Map<String, IKweValue> data = Map.of("policy", f.createString(null, "Released"), "V_discipline", f.createString(null, "Mech"), "mass", f.createReal(null, 3), "status", f.createString(null, "Approved"));
		IPLMKweFactory p = new PartFactory();
		for (boolean initialized : new boolean[] { true, false }) {
			IPLMKweFactoryWithBLs bls = initialized ? KweInterfacesServices.getPLMKweFactoryWithBLs()
					: KweInterfacesServices.getPLMKweFactoryWithBLs(KweInterfacesServices.PLMKWEFACTORY_WITHOUT_INITIALIZATION);
			check(bls.createReference(ctx, p, data, "Part", "Ref", null, "A"), "Ref", initialized);
			check(bls.createRepresentation(ctx, p, data, "Part", "Rep", null, "A"), "Rep", initialized);
			check(bls.createInstance(ctx, p, data, "Part", "Inst", null, null, null), "Inst", initialized);
			check(bls.createRepInstance(ctx, p, data, "Part", "RepInst", null, null, null), "RepInst", initialized);
			check(bls.createPort(ctx, p, data, "Part", "Port", null, "A", null), "Port", initialized);
			check(bls.createConnection(ctx, p, data, "Part", "Cnx", null, "A", null), "Cnx", initialized);
			// These calls pass no name, so check skips the name assertion.
			check(bls.createBusinessObject(ctx, p, data, "Part", null, "A"), null, initialized);
			check(bls.createRelationObject(ctx, p, data, "Part", null, null, null), null, initialized);
			check(bls.createExtension(ctx, p, data, null, "Part"), null, initialized);
			check(bls.createComposedBusinessObject(ctx, p, data, "Part", null, "Comp", "A", null), "Comp", initialized);
			// A proxy made outside the business-logic factory gets the same data and
			// initialization through initializeProxyWithBusinessLogic.
			IKweInstance proxy = new PartFactory().part();
			bls.initializeProxyWithBusinessLogic(ctx, data, proxy);
			check(proxy, null, initialized);
			IKweInstance folder = f.createInstanceFromType(null, type("Folder"), null);
			// folder is passed as both parent and owner, and the owner is read back. WEIGHTS is
			// checked against the result itself, which is not unwrapped here.
			IKweInstance from = bls.createInstanceFrom(ctx, proxy, data, folder, null, folder);
			assertSame(folder, from.getValue(null, "owner").instanceValue());
			assertEquals(initialized, TestLibrary.WEIGHTS.containsKey(from));
		}
	}

	/**
	 * Each report call returns its own value: changing the status value of Screw, inherited from
	 * Part, leaves Draft for the next call. An attribute with no default comes back typed MASS but
	 * unset. An unknown attribute or type yields null.
	 */
	@Test
	void reportValues() {
		TestLibrary.load();
		KweInterfacesServices.getAttributeValueForReport(null, "Screw", "status").setStringValue("Changed");
		assertEquals("Draft", KweInterfacesServices.getAttributeValueForReport(null, "Screw", "status").asString());
		IKweValue mass = KweInterfacesServices.getAttributeValueForReport(null, "Part", "mass");
		assertTrue(mass.getType().getName().equals("MASS") && !mass.isSet());
		assertNull(KweInterfacesServices.getAttributeValueForReport(null, "Part", "unknown"));
		assertNull(KweInterfacesServices.getAttributeValueForReport(null, "Unknown", "mass"));
	}
}
