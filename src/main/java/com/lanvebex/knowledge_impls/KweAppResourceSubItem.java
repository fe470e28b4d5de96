/*
 * Keeps one sub item's id, optional resource and criterion values. isResourceSet only tests the
 * resource for null, and getCriterionValues filters the stored values by name into a new list on
 * each call.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceCriterionValue;
import com.lanvebex.knowledge_itfs.IKweAppResourceSubItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KweAppResourceSubItem implements IKweAppResourceSubItem {

	private final String _id;
	private final String _resource;
	private final List<KweAppResourceCriterionValue> _criterionValues;

	public KweAppResourceSubItem(String id, String resource, List<KweAppResourceCriterionValue> criterionValues) {
		_id = id;
		_resource = resource;
		_criterionValues = criterionValues;
	}

	@Override
	public String getId(Object context) {
		return _id;
	}

	@Override
	public boolean isResourceSet(Object context) {
		return _resource != null;
	}

	@Override
	public String getResource(Object context) {
		return _resource;
	}

	/** The values of the criteria named, or all of them when no name is given. */
	@Override
	public List<IKweAppResourceCriterionValue> getCriterionValues(Object context, String... criterionNames) {
		List<IKweAppResourceCriterionValue> result = new ArrayList<>();
		for (KweAppResourceCriterionValue value : _criterionValues) {
			// An empty name array keeps every value; otherwise a value stays when its name is
			// among those given. For example, names (A) over values A and B yield only A.
			if (criterionNames.length == 0 || Arrays.asList(criterionNames).contains(value.getName(context))) result.add(value);
		}
		return result;
	}
}
