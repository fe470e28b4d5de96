package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceCriterionValue;
import com.lanvebex.knowledge_itfs.IKweValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The values a sub item authorizes for one criterion.
 */
public class KweAppResourceCriterionValue implements IKweAppResourceCriterionValue {

	private final String _name;
	private final List<String> _values;

	public KweAppResourceCriterionValue(String name, List<String> values) {
		_name = name;
		_values = values;
	}

	@Override
	public String getName(Object context) {
		return _name;
	}

	/** A List of String values. */
	@Override
	public IKweValue getValue(Object context) {
		List<IKweValue> items = new ArrayList<>();
		for (String value : _values) items.add(KweValueFactory.instance().createString(context, value));
		return KweDictionary.instance().findType(context, "List").createValue(context, items);
	}

	/** True when the value's text is one of the authorized values. */
	@Override
	public boolean checkAuthorizedValue(Object context, IKweValue criterionValue) {
		return criterionValue != null && _values.contains(criterionValue.asString());
	}
}
