/*
 * Keeps an id, a logical name, criteria and sub items exactly as given to the constructor and
 * returns them unchanged; getSubItems ignores its context.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceCriterion;
import com.lanvebex.knowledge_itfs.IKweAppResourceItem;
import com.lanvebex.knowledge_itfs.IKweAppResourceSubItem;

import java.util.List;

/**
 * The resources of one opening, whose id it bears; its criteria are the opening's criterion
 * parameters.
 */
public class KweAppResourceItem implements IKweAppResourceItem {

	private final String _id;
	private final String _logicalName;
	private final List<IKweAppResourceCriterion> _criteria;
	private final List<IKweAppResourceSubItem> _subItems;

	/**
	 * The lists are stored by reference, not copied, so later changes the caller makes to them
	 * show through the getters.
	 */
	public KweAppResourceItem(String id, String logicalName, List<IKweAppResourceCriterion> criteria, List<IKweAppResourceSubItem> subItems) {
		_id = id;
		_logicalName = logicalName;
		_criteria = criteria;
		_subItems = subItems;
	}

	public String getId() {
		return _id;
	}

	@Override
	public String getLogicalName() {
		return _logicalName;
	}

	@Override
	public List<IKweAppResourceCriterion> getCriteria() {
		return _criteria;
	}

	@Override
	public List<IKweAppResourceSubItem> getSubItems(Object context) {
		return _subItems;
	}
}
