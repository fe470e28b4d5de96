package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweValueException;

/**
 * Real value, also of the magnitude types (dimensions, kept in the magnitude's default unit) and
 * of Feature kinds, for which clearing gives 0.
 */
public class KweRealValue extends KweValue {

	public KweRealValue(IKweType type, Double value) {
		super(type, value);
	}

	public static KweRealValue instantiate(IKweType type, Object nativeValue) {
		return new KweRealValue(type, nativeValue == null ? null : ((Number) nativeValue).doubleValue());
	}

	@Override
	protected Object cleared() {
		return _type.isaKindOf("Feature") ? Double.valueOf(0) : null;
	}

	@Override
	protected Object copy(Object object) {
		return ((Number) object).doubleValue();
	}

	@Override
	public double realValue() throws KweValueException {
		return (Double) get();
	}

	@Override
	public boolean setRealValue(double value) {
		_value = value;
		return true;
	}
}
