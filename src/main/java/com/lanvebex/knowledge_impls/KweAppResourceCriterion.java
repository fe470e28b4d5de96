/*
 * Wraps one opening parameter. Name and definition come straight from it, while the type is looked
 * up in the shared dictionary by the parameter's type name on every call, so an unknown name gives
 * null.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceCriterion;
import com.lanvebex.knowledge_itfs.IKweOpeningParameter;
import com.lanvebex.knowledge_itfs.IKweType;

/**
 * A criterion of a resource item, defined by a criterion parameter of its opening.
 */
public class KweAppResourceCriterion implements IKweAppResourceCriterion {

	private final IKweOpeningParameter _definition;

	public KweAppResourceCriterion(IKweOpeningParameter definition) {
		_definition = definition;
	}

	@Override
	public String getName() {
		return _definition.getName();
	}

	@Override
	public IKweType getType(Object context) {
		return KweDictionary.instance().findType(context, _definition.getType());
	}

	@Override
	public IKweOpeningParameter getDefinition() {
		return _definition;
	}
}
