/*
 * Holds an Integer in the inherited value. A native value of any Number class is narrowed with
 * intValue, so 3.7 becomes 3.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweValueException;

/**
 * Integer value; of a Feature kind, clearing it gives 0.
 */
public class KweIntegerValue extends KweValue {

	public KweIntegerValue(IKweType type, Integer value) {
		super(type, value);
	}

	public static KweIntegerValue instantiate(IKweType type, Object nativeValue) {
		return new KweIntegerValue(type, nativeValue == null ? null : ((Number) nativeValue).intValue());
	}

	@Override
	protected Object cleared() {
		// Feature kinds clear to 0; other types clear to null, with no value left.
		return _type.isaKindOf("Feature") ? Integer.valueOf(0) : null;
	}

	@Override
	protected Object copy(Object object) {
		return ((Number) object).intValue();
	}

	@Override
	public int intValue() throws KweValueException {
		return (Integer) get();
	}

	@Override
	public double realValue() throws KweValueException {
		// The int is widened for real reads, so 5 reads as 5.0.
		return (Integer) get();
	}

	@Override
	public boolean setIntValue(int value) {
		_value = value;
		return true;
	}
}
