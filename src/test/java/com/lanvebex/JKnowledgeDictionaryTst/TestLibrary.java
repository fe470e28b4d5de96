/*
 * Defines the test types, functions and constant that the other tests look up. They are registered
 * when the dictionary loads this class by name: load() asks the shared dictionary to load the
 * library, and addInternal receives that dictionary. type() looks names up in the same dictionary,
 * so it only finds the test types after load(). WEIGHTS and COMPLETIONS are static, so their
 * values persist from test to test within one JVM.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import com.lanvebex.knowledge_impls.KweAttribute;
import com.lanvebex.knowledge_impls.KweDictionary;
import com.lanvebex.knowledge_impls.KweRealValue;
import com.lanvebex.knowledge_impls.KweSignature;
import com.lanvebex.knowledge_impls.KweSignatureArg;
import com.lanvebex.knowledge_impls.KweTenantTypeBuilder;
import com.lanvebex.knowledge_impls.KweType;
import com.lanvebex.knowledge_itfs.IKweDictionary;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweSignatureArg;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweAddLibraryAbstract;
import com.lanvebex.knowledge_itfs.KweAttributeAccessAdapter;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.KweSignatureMethodAdapter;

import java.util.HashMap;
import java.util.Map;

/** Test data: a library of PLM-like types, loaded by name. */
public class TestLibrary extends KweAddLibraryAbstract {

	/** Values kept by the access object of Part.weight, by instance. */
	public static final Map<IKweInstance, IKweValue> WEIGHTS = new HashMap<>();

	/**
	 * Returns whatever findType gives; the tests expect null for a name the dictionary does not
	 * know.
	 */
	public static IKweType type(String name) {
		return KweInterfacesServices.getKweDictionary().findType(null, name);
	}

	/**
	 * Every test calls this first. It returns the shared dictionary so that tests can query it
	 * directly.
	 */
	public static IKweDictionary load() {
		IKweDictionary dictionary = KweInterfacesServices.getKweDictionary();
		dictionary.loadLibrary(null, TestLibrary.class.getName());
		return dictionary;
	}

	@Override
	protected void addInternal(Object iFactory) {
		// Types are added parent first because each constructor takes its supertype: PLMEntity
		// under DatabaseObjectType, Part under PLMEntity, and Screw under Part.
		KweDictionary d = (KweDictionary) iFactory;
		IKweType string = d.findType(null, "String");
		KweType plm = new KweType("PLMEntity", d.findType(null, "DatabaseObjectType"), null, null);
		plm.addAttribute(new KweAttribute("name", string));
		plm.addAttribute(new KweAttribute("revision", string));
		plm.addAttribute(new KweAttribute("owner", d.findType(null, "ObjectType")));
		// policy and V_discipline pass true as the last constructor argument, unlike name and
		// revision. InstanceTest expects a plain write to policy on a Part to be refused.
		plm.addAttribute(new KweAttribute("policy", string, null, null, true));
		plm.addAttribute(new KweAttribute("V_discipline", string, null, null, true));
		d.addType(plm);
		KweType part = new KweType("Part", plm, null, null);
		part.addAttribute(new KweAttribute("mass", d.findType(null, "MASS")));
		// status defaults to Draft. The factory tests expect a caller's data to override it.
		part.addAttribute(new KweAttribute("status", string, null, string.createValue(null, "Draft"), false));
		// weight has an access object, so reads and writes go to WEIGHTS, keyed by instance,
		// instead of to the instance itself. The 1.5 default is what initialization stores there.
		part.addAttribute(new KweAttribute("weight", d.findType(null, "Real"), new KweAttributeAccessAdapter() {
			@Override
			protected IKweValue getValueInternal(Object ctx, IKweInstance instance, String name) {
				return WEIGHTS.get(instance);
			}

			@Override
			protected int setValueInternal(Object ctx, IKweInstance instance, String name, IKweValue value) {
				WEIGHTS.put(instance, value);
				return 0;
			}
		}, d.findType(null, "Real").createValue(null, 1.5), false));
		// Part and Screw each define Describe. Lookup with a Screw argument type finds Screw's
		// version, which returns screw.
		part.addMethod(new KweSignature("Describe", new KweSignatureMethodAdapter() {
			@Override
			protected IKweValue executeInternal(Object ctx, IKweValue[] args) {
				return string.createValue(ctx, "part");
			}
		}, string));
		d.addType(part);
		KweType screw = new KweType("Screw", part, null, null);
		screw.addMethod(new KweSignature("Describe", new KweSignatureMethodAdapter() {
			@Override
			protected IKweValue executeInternal(Object ctx, IKweValue[] args) {
				return string.createValue(ctx, "screw");
			}
		}, string));
		d.addType(screw);
		KweType coating = new KweType("Coating", d.findType(null, "ObjectType"), null, null);
		coating.addAttribute(new KweAttribute("coat", string));
		d.addType(coating);
		KweType folder = new KweType("Folder", d.findType(null, "ObjectType"), null, null);
		folder.addAttribute(new KweAttribute("owner", d.findType(null, "ObjectType")));
		d.addType(folder);
		d.addType(new KweType("Thickness", d.findType(null, "Feature"), null, KweRealValue.class));
		// PartContext is a rule context exposing ThisObject and Mode, the parameter names the
		// openings and scripts use.
		KweType context = new KweType("PartContext", d.findType(null, "RuleContext"), null, null);
		context.addAttribute(new KweAttribute("ThisObject", d.findType(null, "ObjectType")));
		context.addAttribute(new KweAttribute("Mode", string));
		d.addType(context);
		IKweType real = d.findType(null, "Real");
		// Twice declares one Real argument and returns a Real. realValue() reads an Integer 3 as
		// 3.0, giving 6.0.
		d.addFunction(new KweSignature("Twice", new KweSignatureMethodAdapter() {
			@Override
			protected IKweValue executeInternal(Object ctx, IKweValue[] args) throws com.lanvebex.knowledge_itfs.KweEvaluationException {
				return real.createValue(ctx, 2 * args[0].realValue());
			}
		}, real, real));
		// Sum(String label, Integer first, Real rest...)
		d.addFunction(new KweSignature("Sum", new IKweSignatureArg[] { new KweSignatureArg("return", real, IKweSignatureArg.Mode_Out),
				new KweSignatureArg("label", string, IKweSignatureArg.Mode_In), new KweSignatureArg("first", d.findType(null, "Integer"), IKweSignatureArg.Mode_In),
				new KweSignatureArg("rest", real, IKweSignatureArg.Mode_In) }, true, null));
		d.addConstant("Answer", d.findType(null, "Integer").createValue(null, 42));
	}

	/** A type built by the dictionary through addTypesToBuild; it has a builder for tenant "acme". */
	public static class TenantPart extends KweType {
		public TenantPart() {
			// Looks up ObjectType through type(), so it can only be constructed once the shared
			// dictionary holds its base types.
			super("TenantPart", type("ObjectType"), null, null);
		}

		@Override
		public KweTenantTypeBuilder getTypeBuilderIfAny(String tenantName) {
			// Only tenant acme gets a builder. Any other name, null included, gets none.
			if (!"acme".equals(tenantName)) return null;
			return new KweTenantTypeBuilder() {
				@Override
				public IKweType buildTypeIfNotFound(Object context, IKweDictionary dictionary, String typeName) {
					// Builds only AcmePart, as a subtype of this TenantPart. Any other missing
					// name stays unresolved.
					return typeName.equals("AcmePart") ? new KweType("AcmePart", TenantPart.this, null, null) : null;
				}

				// Names the new attribute with the current COMPLETIONS count and then increments
				// it, so every completion adds a distinctly named attribute. DictionaryTest
				// expects TenantPart to end with exactly one own attribute after two lookups.
				@Override
				public void completeType(Object context, IKweDictionary dictionary, IKweType type) {
					((KweType) type).addAttribute(new KweAttribute("acmeCode" + COMPLETIONS++, dictionary.findType(context, "String")));
				}
			};
		}
	}

	/**
	 * Static counter of completeType calls, shared by every builder that TenantPart returns.
	 */
	public static int COMPLETIONS = 0;
}
