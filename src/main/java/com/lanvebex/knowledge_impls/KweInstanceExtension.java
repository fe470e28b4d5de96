/*
 * Keeps the attribute values of one extension type of an instance in a map of its own. Setting
 * goes through KweInstance.setLocal, so only names the type lists through getAttributes(true) are
 * accepted and a typed copy is kept, while reading gives the kept value or null.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweInstanceExtensionAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Extension of an instance by one extension type, holding the values of that type's attributes.
 */
public class KweInstanceExtension extends KweInstanceExtensionAdapter {

	private final IKweType _type;
	private final Map<String, IKweValue> _values = new HashMap<>();

	public KweInstanceExtension(IKweType type) {
		_type = type;
	}

	@Override
	protected IKweValue getValueInternal(String attributeName) {
		// No unset value is created here, unlike KweInstance; an attribute never set reads as
		// null.
		return _values.get(attributeName);
	}

	@Override
	protected int setValueInternal(Object ctx, String attributeName, IKweValue value) {
		// An unknown name looks up null, which setLocal refuses with 1; a null value removes the
		// kept one and returns 0.
		return KweInstance.setLocal(ctx, _type.getAttributes(true).get(attributeName), _values, value);
	}

	@Override
	protected IKweType[] listSupportedTypesInternal() {
		return new IKweType[] { _type };
	}
}
