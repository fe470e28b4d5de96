package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * One resource item in a resources table.
 *
 */
public interface IKweAppResourceItem {

	String getLogicalName();

	List<IKweAppResourceCriterion> getCriteria();
	
	/**
	 * Unlike the other getters, this needs a context and may throw.
	 */
	List<IKweAppResourceSubItem> getSubItems(Object context) throws Exception;
}
