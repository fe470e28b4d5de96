/*
 * Defines a dictionary type that holds its own attributes and named method overloads, with lookups
 * that can merge in the father chain. Both maps keep insertion order. Recursive queries start from
 * the father's result and lay this type's entries over it. The instantiate method and the
 * new-object delegate both fall back to the father when they are missing here, but only when the
 * father is a KweTypeBase.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAttribute;
import com.lanvebex.knowledge_itfs.IKweDelegateInstanciation;
import com.lanvebex.knowledge_itfs.IKweSignature;
import com.lanvebex.knowledge_itfs.IKweType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A type of the dictionary: name, father, accepted casts and the Java class of its values. A type
 * with no Java class, or no new-object delegate, takes the father's.
 */
public class KweType extends KweTypeBase {

	private final String _name;
	private final IKweType _father;
	private final String[] _acceptedCasts;
	private final Class<?> _javaClass;
	private final Map<String, IKweAttribute> _attributes = new LinkedHashMap<>();
	private final Map<String, Set<IKweSignature>> _methods = new LinkedHashMap<>();
	private IKweDelegateInstanciation _newObjectMethod;

	/**
	 * A null acceptedCasts means the type accepts values of its own kind.
	 */
	public KweType(String name, IKweType father, String[] acceptedCasts, Class<?> javaClass) {
		_name = name;
		_father = father;
		// For example, new KweType("Part", f, null, c) accepts the casts {"Part"}.
		_acceptedCasts = acceptedCasts == null ? new String[] { name } : acceptedCasts;
		_javaClass = javaClass;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public IKweType getFatherType() {
		return _father;
	}

	@Override
	public String[] getAcceptedCasts() {
		return _acceptedCasts;
	}

	@Override
	public Class<?> getJavaClass() {
		return _javaClass;
	}

	public boolean addAttribute(IKweAttribute attribute) {
		// The first attribute with a given name wins; a duplicate name is refused and the method
		// returns false.
		return _attributes.putIfAbsent(attribute.getName(), attribute) == null;
	}

	@Override
	public boolean addMethod(IKweSignature signature) {
		// Overloads with one name share a set, so an equal signature is not added twice and add
		// returns false.
		return _methods.computeIfAbsent(signature.getName(), k -> new LinkedHashSet<>()).add(signature);
	}

	public void setNewObjectMethod(IKweDelegateInstanciation newObjectMethod) {
		_newObjectMethod = newObjectMethod;
	}

	@Override
	public Map<String, IKweAttribute> getAttributes(boolean recursive) {
		Map<String, IKweAttribute> result = new LinkedHashMap<>();
		if (recursive && _father != null) result.putAll(_father.getAttributes(true));
		// This type's attributes are put after the father's, so an attribute here replaces an
		// inherited one with the same name.
		result.putAll(_attributes);
		return result;
	}

	@Override
	public Map<String, Set<IKweSignature>> getMethods(boolean recursive) {
		Map<String, Set<IKweSignature>> result = new LinkedHashMap<>();
		if (recursive && _father != null) {
			for (Map.Entry<String, Set<IKweSignature>> e : _father.getMethods(true).entrySet()) {
				// The sets are copied, so the additions below stay out of the sets the father
				// returned.
				result.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
			}
		}
		for (Map.Entry<String, Set<IKweSignature>> e : _methods.entrySet()) {
			// Overloads with the same name are merged, not replaced; inherited ones come first in
			// the set.
			result.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).addAll(e.getValue());
		}
		return result;
	}

	/**
	 * The public static instantiate method of the Java class, taking (type, native) or (context,
	 * type, native).
	 */
	@Override
	protected Method getInstantiateMethod() {
		if (_javaClass == null) {
			return _father instanceof KweTypeBase ? ((KweTypeBase) _father).getInstantiateMethod() : null;
		}
		for (Method m : _javaClass.getMethods()) {
			int n = m.getParameterCount();
			// Java gives getMethods in no particular order, so when several static instantiate
			// methods match, which one is returned is not fixed. A class with none gives null,
			// without asking the father.
			if (m.getName().equals("instantiate") && Modifier.isStatic(m.getModifiers()) && (n == 2 || n == 3)) return m;
		}
		return null;
	}

	@Override
	protected IKweDelegateInstanciation getNewObjectMethod(Object context) {
		if (_newObjectMethod == null && _father instanceof KweTypeBase) {
			return ((KweTypeBase) _father).getNewObjectMethod(context);
		}
		return _newObjectMethod;
	}
}
