/*
 * Keeps a Boolean in the KweValue base. instantiate casts the native object, so a non-Boolean
 * throws ClassCastException, and setBooleanValue stores the new value and always reports true.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweValueException;

public class KweBooleanValue extends KweValue {

	public KweBooleanValue(IKweType type, Boolean value) {
		super(type, value);
	}

	public static KweBooleanValue instantiate(IKweType type, Object nativeValue) {
		return new KweBooleanValue(type, (Boolean) nativeValue);
	}

	@Override
	public boolean booleanValue() throws KweValueException {
		return (Boolean) get();
	}

	@Override
	public boolean setBooleanValue(boolean value) {
		_value = value;
		return true;
	}
}
