/*
 * Every setting is fixed at construction, and the two-argument form leaves access and default null
 * and read-only false. An attribute here is never dynamic, and its NLS name is its plain name.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAttribute;
import com.lanvebex.knowledge_itfs.IKweAttributeAccess;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;

/**
 * Attribute of a type: name and type, with an optional access object, default value and read-only
 * flag.
 */
public class KweAttribute implements IKweAttribute {

	private final String _name;
	private final IKweType _type;
	private final IKweAttributeAccess _access;
	private final IKweValue _defaultValue;
	private final boolean _readOnly;

	public KweAttribute(String name, IKweType type) {
		this(name, type, null, null, false);
	}

	public KweAttribute(String name, IKweType type, IKweAttributeAccess access, IKweValue defaultValue, boolean readOnly) {
		_name = name;
		_type = type;
		_access = access;
		_defaultValue = defaultValue;
		_readOnly = readOnly;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public String getNLSName(Object context) {
		return _name;
	}

	@Override
	public IKweType getType() {
		return _type;
	}

	@Override
	public IKweAttributeAccess getAttributeAccess() {
		return _access;
	}

	@Override
	public boolean isDynamic() {
		return false;
	}

	@Override
	public IKweValue getDefaultValue(Object context) {
		if (_defaultValue == null) return null;
		// Each call builds a value of the default's type and valuates it from the stored default,
		// rather than handing out the stored object; with no default the result is null.
		IKweValue copy = _defaultValue.getType().createValue(context, null);
		copy.valuate(_defaultValue);
		return copy;
	}

	@Override
	public boolean hasDefaultValue(Object context) {
		return _defaultValue != null;
	}

	@Override
	public boolean isReadOnly() {
		return _readOnly;
	}
}
