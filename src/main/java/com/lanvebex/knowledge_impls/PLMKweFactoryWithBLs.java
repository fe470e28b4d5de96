/*
 * Wraps a creation factory so that every created object passes through one shared finishing step.
 * Each create method first asks the given factory for the bare object. finish then optionally runs
 * the init business logic, applies the data map, and sets the name and revision last. The policy
 * and V_discipline entries of the data map go to setters instead of being set as attributes. Proxy
 * initialization and createInstanceFrom run the same step without a factory.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IPLMKweFactory;
import com.lanvebex.knowledge_itfs.IPLMKweFactoryWithBLs;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.PLMKweException;
import com.lanvebex.knowledge_itfs.PLMKweFactoryAdapter;

import java.util.List;
import java.util.Map;

import matrix.db.Context;

/**
 * Creates through the factory it is given, runs the init business logic unless it was got with
 * PLMKWEFACTORY_WITHOUT_INITIALIZATION, then sets the data, name and revision (policy and
 * discipline with the Token it was got with), so what the caller passes wins over a default.
 */
public class PLMKweFactoryWithBLs implements IPLMKweFactoryWithBLs {

	/** Sets policy and discipline on instances given without a factory. */
	private static final PLMKweFactoryAdapter _adapter = new PLMKweFactoryAdapter() {
	};

	/**
	 * Passed on to the execution manager and to the policy and discipline setters.
	 */
	private final KweInterfacesServices.Token _token;
	/**
	 * Bit flags; only PLMKWEFACTORY_WITHOUT_INITIALIZATION is tested here.
	 */
	private final int _flags;

	private PLMKweFactoryWithBLs(KweInterfacesServices.Token token, int flags) {
		_token = token;
		_flags = flags;
	}

	public static IPLMKweFactoryWithBLs getFactory(KweInterfacesServices.Token token, Integer flags) {
		// A null flags value means no flags, so the init business logic runs. Each call makes a
		// new wrapper.
		return new PLMKweFactoryWithBLs(token, flags == null ? 0 : flags);
	}

	private IKweInstance finish(Context ctx, IPLMKweFactory factory, IKweInstance instance, Map<String, IKweValue> data, String name, String revision) throws PLMKweException {
		// If the factory returned null, the whole create returns null, with no init run and no
		// data applied.
		if (instance == null) return null;
		if ((_flags & KweInterfacesServices.PLMKWEFACTORY_WITHOUT_INITIALIZATION) == 0) {
			// Init runs before the data loop, so any attribute it sets can still be overwritten
			// from the data map.
			KweExecutionManager.getManager(_token).executeInit(ctx, instance);
		}
		// With no factory, as for proxies and createInstanceFrom, the shared adapter sets the
		// policy and discipline.
		IPLMKweFactory policySetter = factory == null ? _adapter : factory;
		if (data != null) {
			for (Map.Entry<String, IKweValue> e : data.entrySet()) {
				// A null map value becomes a null string for the policy and discipline setters,
				// while other keys are set to the null value itself.
				String text = e.getValue() == null ? null : e.getValue().asString();
				// The key match is exact and case-sensitive: for example, "Policy" would be set as
				// an ordinary attribute.
				if (e.getKey().equals("policy")) policySetter.setPolicy(_token, ctx, instance, text);
				else if (e.getKey().equals("V_discipline")) policySetter.setDiscipline(_token, ctx, instance, text);
				else instance.setValue(ctx, e.getKey(), e.getValue());
			}
		}
		// Name and revision are set after the data map, so they override any name or revision
		// entry in it.
		if (name != null) instance.setValue(ctx, "name", KweValueFactory.instance().createString(ctx, name));
		if (revision != null) instance.setValue(ctx, "revision", KweValueFactory.instance().createString(ctx, revision));
		return instance;
	}

	@Override
	public IKweInstance createReference(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, String iName, List<String> iFiles, String iRevision) throws PLMKweException {
		// The type name goes only to the factory; the name is applied afterwards by finish, not at
		// creation.
		return finish(iContext, iFactory, iFactory.createReference(iContext, iType), iData, iName, iRevision);
	}

	@Override
	public IKweInstance createRepresentation(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, String iName, List<String> iFiles, String iRevision) throws PLMKweException {
		return finish(iContext, iFactory, iFactory.createRepresentation(iContext, iType), iData, iName, iRevision);
	}

	@Override
	public IKweInstance createInstance(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, String iName, IKweInstance iReference, IKweInstance iParent, List<String> iFiles) throws PLMKweException {
		// Here iName goes to the factory and is set again by finish; instances get no revision.
		return finish(iContext, iFactory, iFactory.createInstance(iContext, iName, iReference, iParent), iData, iName, null);
	}

	@Override
	public IKweInstance createRepInstance(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, String iName, IKweInstance iRepInstance, IKweInstance iParent, List<String> iFiles) throws PLMKweException {
		return finish(iContext, iFactory, iFactory.createRepInstance(iContext, iName, iRepInstance, iParent), iData, iName, null);
	}

	@Override
	public IKweInstance createPort(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, String iName, List<String> iFiles, String iRevision, IKweInstance representation) throws PLMKweException {
		return finish(iContext, iFactory, iFactory.createPort(iContext, iName, representation), iData, iName, iRevision);
	}

	@Override
	public IKweInstance createConnection(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, String iName, List<String> iFiles, String iRevision, IKweInstance iConnectionReference) throws PLMKweException {
		return finish(iContext, iFactory, iFactory.createConnection(iContext, iName, iConnectionReference), iData, iName, iRevision);
	}

	@Override
	public IKweInstance createBusinessObject(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, List<String> iFiles, String iRevision) throws PLMKweException {
		// Business objects get a revision from this call but no name.
		return finish(iContext, iFactory, iFactory.createBusinessObject(iContext, iType), iData, null, iRevision);
	}

	@Override
	public IKweInstance createRelationObject(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, IKweInstance iFromObj, IKweInstance iToObj, List<String> iFiles) throws PLMKweException {
		// Relation and extension objects get neither a name nor a revision.
		return finish(iContext, iFactory, iFactory.createRelationObject(iContext, iType, iFromObj, iToObj), iData, null, null);
	}

	@Override
	public IKweInstance createExtension(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, IKweInstance iObject, String iType) throws PLMKweException {
		return finish(iContext, iFactory, iFactory.createExtension(iContext, iObject, iType), iData, null, null);
	}

	@Override
	public void initializeProxyWithBusinessLogic(Context iContext, Map<String, IKweValue> iData, IKweInstance iInstance) throws PLMKweException {
		// Applies only the init and the data to an existing object; a null iInstance does nothing.
		finish(iContext, null, iInstance, iData, null, null);
	}

	/** A new object of the source's type under the parent, owned by iOwner. */
	@Override
	public IKweInstance createInstanceFrom(Context iContext, IKweInstance iSource, Map<String, IKweValue> iData, IKweInstance iParent, IKweInstance iTarget, IKweInstance iOwner) throws PLMKweException {
		// The source supplies only the type, and none of its values are copied. The owner is set
		// before finish, so it is already in place when init runs.
		IKweInstance instance = iSource.getType().createNewObject(iContext, iParent, null, null);
		if (instance != null) KweObjectOperationsServices.setOwner(iContext, instance, iOwner);
		return finish(iContext, null, instance, iData, null, null);
	}

	@Override
	public IKweInstance createComposedBusinessObject(Context iContext, IPLMKweFactory iFactory, Map<String, IKweValue> iData, String iType, List<String> iFiles, String iName, String iRevision, IKweInstance iParent) throws PLMKweException {
		// The name is passed both to the factory and to finish.
		return finish(iContext, iFactory, iFactory.createComposedBusinessObject(iContext, iType, iName, iParent), iData, iName, iRevision);
	}
}
