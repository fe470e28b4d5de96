package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweValueAdapter;
import com.lanvebex.knowledge_itfs.KweValueException;

/**
 * Common part of the value kinds: a type and a Java object, null when the value is unset.
 */
public abstract class KweValue extends KweValueAdapter {

	protected final IKweType _type;
	protected Object _value;

	protected KweValue(IKweType type, Object value) {
		_type = type;
		_value = value;
	}

	@Override
	public IKweType getType() {
		return _type;
	}

	@Override
	public Object getImplementationObject() {
		return _value;
	}

	@Override
	public boolean isNull() {
		return _value == null;
	}

	@Override
	public boolean isSet() {
		return _value != null;
	}

	@Override
	public String asString() {
		return _value == null ? null : _value.toString();
	}

	@Override
	public String toString() {
		return String.valueOf(asString());
	}

	/**
	 * Null clears the value; otherwise the value's object is copied when this type can be valuated
	 * with the value's type.
	 */
	@Override
	protected boolean valuateInternal(IKweValue value) {
		if (value == null) {
			_value = cleared();
			return true;
		}
		if (value.getType() == null || !_type.canBeValuatedWith(value.getType())) return false;
		_value = value.getImplementationObject() == null ? cleared() : copy(value.getImplementationObject());
		return true;
	}

	/** The object of a cleared value. */
	protected Object cleared() {
		return null;
	}

	/** The object this value keeps for another value's object. */
	protected Object copy(Object object) {
		return object;
	}

	protected Object get() throws KweValueException {
		if (_value == null) throw new KweValueException("unset value");
		return _value;
	}

	@Override
	protected boolean compareNotNull(IKweValue next) {
		return sortCompare(next) == 0;
	}

	/**
	 * Numbers compare by value whatever their kind; an unset value sorts first.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int sortCompare(IKweValue next) {
		Object other = next == null ? null : next.getImplementationObject();
		if (_value == null || other == null) return _value == other ? 0 : (_value == null ? -1 : 1);
		int r;
		if (_value instanceof Number && other instanceof Number) {
			r = Double.compare(((Number) _value).doubleValue(), ((Number) other).doubleValue());
		} else if (_value instanceof Comparable && _value.getClass() == other.getClass()) {
			r = ((Comparable) _value).compareTo(other);
		} else {
			// Instances and values of different kinds have no order: equal only when the objects are.
			r = _value.equals(other) ? 0 : 1;
		}
		return Integer.signum(r);
	}
}
