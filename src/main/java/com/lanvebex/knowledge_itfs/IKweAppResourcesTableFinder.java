package com.lanvebex.knowledge_itfs;

public interface IKweAppResourcesTableFinder {
	
	IKweAppResourceItem findResourceItem(String logicalName);

	/**
	 * Counterpart of getObjectFromUIId: gives the uiId string for an object.
	 */
	String getUIIdFromObject(Object object);

	/**
	 * Find the cached instance by its uiId string.<br>
	 */
	Object getObjectFromUIId(String uiId);
}
