package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAttribute;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweInstanceExtension;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweVisitor;
import com.lanvebex.knowledge_itfs.KweInstanceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory instance of a type. It keeps the values of its own attributes; an attribute with an
 * access object is left to that access, and one declared by an extension's type to that extension.
 */
public class KweInstance extends KweInstanceAdapter implements IKweInstance {

	private final IKweType _type;
	private final String _id;
	private final Map<String, IKweValue> _values = new HashMap<>();
	private final List<IKweInstance> _components = new ArrayList<>();
	private final List<IKweInstanceExtension> _extensions = new ArrayList<>();

	public KweInstance(Object ctx, IKweType type, String id) {
		super(ctx);
		_type = type;
		_id = id;
	}

	@Override
	protected IKweType getTypeInternal() {
		return _type;
	}

	@Override
	protected String getIdInternal() {
		return _id;
	}

	@Override
	protected IKweType[] listSupportedTypesInternal() {
		return new IKweType[] { _type };
	}

	@Override
	protected List getExtensionsInternal() {
		return _extensions;
	}

	public void addExtension(IKweInstanceExtension extension) {
		_extensions.add(extension);
	}

	/** An attribute of the instance's own type that has no access object, or null. */
	private IKweAttribute ownAttribute(String attributeName) {
		IKweAttribute at = _type.getAttributes(true).get(attributeName);
		return at == null || at.getAttributeAccess() != null ? null : at;
	}

	/**
	 * The kept value; for an own attribute with no value and no default, a new unset value of its
	 * type, kept from then on.
	 */
	@Override
	protected IKweValue getValueInternal(Object ctx, String attributeName) {
		IKweValue value = _values.get(attributeName);
		IKweAttribute at = ownAttribute(attributeName);
		if (value == null && at != null && !at.hasDefaultValue(ctx)) {
			value = at.getType().createValue(ctx, null);
			if (value != null) _values.put(attributeName, value);
		}
		return value;
	}

	/**
	 * Keeps a copy typed by the attribute; refuses (1) an attribute that is not its own and a value
	 * that the attribute's type cannot be valuated with.
	 */
	@Override
	protected int setValueInternal(Object ctx, String attributeName, IKweValue value) {
		return setLocal(ctx, ownAttribute(attributeName), _values, value);
	}

	static int setLocal(Object ctx, IKweAttribute at, Map<String, IKweValue> values, IKweValue value) {
		if (at == null) return 1;
		if (value == null) {
			values.remove(at.getName());
			return 0;
		}
		IKweValue copy = at.getType().createNonNullValue(ctx, null);
		if (copy == null || !copy.valuate(value)) return 1;
		values.put(at.getName(), copy);
		return 0;
	}

	@Override
	public boolean addComponent(IKweInstance component) {
		return component != null && !_components.contains(component) && _components.add(component);
	}

	@Override
	public boolean removeComponent(IKweInstance component) {
		return _components.remove(component);
	}

	/**
	 * Visits each component, and its components when recursive; false when the visitor stopped.
	 */
	@Override
	public boolean visitComponents(IKweVisitor visitor, boolean recursive) {
		for (IKweInstance component : new ArrayList<>(_components)) {
			if (!visitor.visit(component) || (recursive && !component.visitComponents(visitor, true))) return false;
		}
		return true;
	}
}
