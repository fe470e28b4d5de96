/*
 * Value kind holding a String: instantiate casts the native object, and stringValue throws when
 * the value is unset, because get throws.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweValueException;

public class KweStringValue extends KweValue {

	public KweStringValue(IKweType type, String value) {
		super(type, value);
	}

	public static KweStringValue instantiate(IKweType type, Object nativeValue) {
		return new KweStringValue(type, (String) nativeValue);
	}

	@Override
	public String stringValue() throws KweValueException {
		return (String) get();
	}

	@Override
	public boolean setStringValue(String value) {
		_value = value;
		return true;
	}
}
