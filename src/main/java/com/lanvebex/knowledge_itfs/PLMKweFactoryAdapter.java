package com.lanvebex.knowledge_itfs;

import matrix.db.Context;

/**
 * Simple adapter for IPLMKweFactory implementations
 */
public class PLMKweFactoryAdapter implements IPLMKweFactory {

	/**
	 * Protected: instances exist only through subclasses.
	 */
	protected PLMKweFactoryAdapter() {
	}

	/**
	 * Every create method throws by default; subclasses override only the creations they support.
	 */
	public IKweInstance createReference(Context ctx, String typeName) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}
	
	public IKweInstance createRepresentation(Context ctx, String typeName) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}
	
	public IKweInstance createInstance(Context ctx, String typeName, IKweInstance reference, IKweInstance position) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}
	
	public IKweInstance createRepInstance(Context ctx, String typeName, IKweInstance representation, IKweInstance position) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}
	
	public IKweInstance createPort(Context ctx, String typeName, IKweInstance parent) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}
	
	public IKweInstance createConnection(Context ctx, String typeName, IKweInstance parent) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}

	public IKweInstance createExtension(Context ctx, IKweInstance parent, String typeName) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}

	public IKweInstance createBusinessObject(Context ctx, String typeName) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}

	public IKweInstance createRelationObject(Context ctx, String typeName, IKweInstance from, IKweInstance to) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}

	public IKweInstance createComposedBusinessObject(Context ctx,  String typeName, String abstractModelName, IKweInstance modelOwner) throws PLMKweException {
		throw new PLMKweException("Operation not supported");
	}

	/**
	 * Same as the two-argument form with no cause.
	 */
	final protected PLMKweException createSimplePLMKExc(String message) {
		return createSimplePLMKExc(message, null);
	}
	
	final protected PLMKweException createSimplePLMKExc(String message, Throwable cause) {
		return new PLMKweException(message, cause);
	}
	
	/**
	 * @param token
	 * @param ctx
	 * @param instance
	 * @param policy
	 * @return true if the policy has been set.
	 * @throws PLMKweException if the current context is not authorized to modify the policy
	 */
	public final boolean setPolicy(KweInterfacesServices.Token token, Context ctx, IKweInstance instance,
			String policy) throws PLMKweException {
		// setPolicy and setDiscipline are final, so this token check cannot be skipped by
		// subclasses. A null token is refused before anything is written, and Token instances can
		// be created only inside KweInterfacesServices.
		if(token == null) {
			// TODO Externalize NLS
			throw createSimplePLMKExc("Policy change not allowed");
		}
		return setReadOnlyAttributeInternal(token, ctx, instance, "policy", policy);
	}
	
	
	/**
	 * @param token
	 * @param ctx
	 * @param instance
	 * @param discipline
	 * @return true if the discipline has been set.
	 * @throws PLMKweException if the current context is not authorized to modify the discipline
	 */
	public final boolean setDiscipline(KweInterfacesServices.Token token, Context ctx, IKweInstance instance,
			String discipline) throws PLMKweException {
		if(token == null) {
			// TODO Externalize NLS
			throw createSimplePLMKExc("Discipline change not allowed");
		}
		// The discipline is stored in the attribute named V_discipline.
		return setReadOnlyAttributeInternal(token, ctx, instance, "V_discipline", discipline);
	}
	
	
	/**
	 * @param token
	 * @param ctx
	 * @param instance
	 * @param attributeName
	 * @param value
	 * @return true if value was successfully set
	 * 
	 * @throws PLMKweException if read only attribute cannot be modified
	 */
	protected boolean setReadOnlyAttributeInternal(KweInterfacesServices.Token token, Context ctx, IKweInstance instance,
			String attributeName, String value) throws PLMKweException {
		// A mixin is unwrapped so the write reaches the underlying instance.
		IKweInstance plmInstance = (instance instanceof IKweInstanceMixin) ? ((IKweInstanceMixin)instance).getKweInstance() : instance;
		IKweValueFactory factory = KweInterfacesServices.getKweValueFactory();
		int status;
		// Only KweInstanceAdapter receives the token; any other instance goes through plain
		// setValue without it.
		if(plmInstance instanceof KweInstanceAdapter) {
			// SetValue authorizing modification of readonly attributes
			status = ((KweInstanceAdapter)plmInstance).setValueAuthorizedPersonnelOnly(token
					, ctx
					, attributeName
					, factory.createString(ctx, value));
			
		}
		else {
			status = plmInstance.setValue(ctx, attributeName, factory.createString(ctx, value));
		}
		// Status 0 is the only success; any other status returns false.
		return 0 == status;
	}
}
