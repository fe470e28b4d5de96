/*
 * Looks up a setup-data resource item by property id.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweSetupDataFinder {
	
	IKweAppResourceItem findResourceItem(Object context, String propId);

}
