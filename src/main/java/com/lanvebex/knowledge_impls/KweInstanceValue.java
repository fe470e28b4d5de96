package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweValueException;

/**
 * Value of an ObjectType kind: refers to an instance. Two such values are equal when they refer
 * to the same instance.
 */
public class KweInstanceValue extends KweValue {

	public KweInstanceValue(IKweType type, IKweInstance value) {
		super(type, value);
	}

	public static KweInstanceValue instantiate(IKweType type, Object nativeValue) {
		return new KweInstanceValue(type, (IKweInstance) nativeValue);
	}

	@Override
	public IKweInstance instanceValue() throws KweValueException {
		return (IKweInstance) get();
	}

	@Override
	public boolean setInstanceValue(IKweInstance value) {
		_value = value;
		return true;
	}

	@Override
	protected boolean compareNotNull(IKweValue next) {
		return _value == next.getImplementationObject();
	}

	@Override
	public String asString() {
		return _value == null ? null : ((IKweInstance) _value).getType().getName() + " " + ((IKweInstance) _value).getId();
	}
}
