/*
 * One parameter of an opening as read from setup data: name, type name, whether it is a criterion,
 * and its listed values. The parser turns criterion parameters into the criteria of the resource
 * item with the opening's id.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweBROpeningParameter;
import com.lanvebex.knowledge_itfs.IKweOpeningParameter;

import java.util.List;

/**
 * A parameter of an opening; with no listed value, every value is possible.
 */
public class KweOpeningParameter implements IKweOpeningParameter, IKweBROpeningParameter {

	private final String _name;
	private final String _type;
	private final boolean _criterion;
	private final List<String> _values;

	public KweOpeningParameter(String name, String type, boolean criterion, List<String> values) {
		_name = name;
		_type = type;
		_criterion = criterion;
		_values = values;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public String getType() {
		return _type;
	}

	@Override
	public boolean isCriterion() {
		return _criterion;
	}

	@Override
	public boolean isPossibleValue(String value) {
		// An empty list accepts any value; otherwise the match is exact, so values [A, B] accept A
		// but not a. The parser always passes a list, possibly empty.
		return _values.isEmpty() || _values.contains(value);
	}

	@Override
	public List<String> getPossiblesValues() {
		return _values;
	}
}
