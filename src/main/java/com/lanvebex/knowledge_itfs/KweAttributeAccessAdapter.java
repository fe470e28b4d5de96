/*
 * Final getValue and setValue each delegate to a protected hook that subclasses override, so the
 * public entry points cannot be replaced; unoverridden, reads return null.
 */
package com.lanvebex.knowledge_itfs;

public class KweAttributeAccessAdapter implements IKweAttributeAccess {
	public final  IKweValue getValue(Object iContext, 
			IKweInstance iKweInstance,
			String iAttName) {
		return getValueInternal(iContext, iKweInstance, iAttName);
	}

	protected IKweValue getValueInternal(Object iContext,
			IKweInstance iKweInstance,
			String iAttName) {
		return null;
	}

	public final int setValue(Object iContext, 
			IKweInstance iKweInstance,
			String iAttName, 
			IKweValue iValue) {
		return setValueInternal(iContext, iKweInstance, iAttName, iValue);
	}

	protected int setValueInternal(Object iContext, 
			IKweInstance iKweInstance,
			String iAttName, 
			IKweValue iValue) {
		// Unoverridden writes return 1 for every attribute without touching the instance.
		return 1;
	}
	
}
