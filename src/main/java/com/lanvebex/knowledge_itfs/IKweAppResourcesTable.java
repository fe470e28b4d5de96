/*
 * A resources table has an id and lists its resource items.
 */
package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * Resources table.
 * 
 */
public interface IKweAppResourcesTable {

	String getId();

	List<IKweAppResourceItem> getAllResourcesItems();
}
