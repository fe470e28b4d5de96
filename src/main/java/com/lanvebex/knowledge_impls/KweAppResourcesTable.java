/*
 * Pairs a table id with its resource items and hands back the very list passed to the constructor,
 * so changes the caller makes to it show through.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceItem;
import com.lanvebex.knowledge_itfs.IKweAppResourcesTable;

import java.util.List;

public class KweAppResourcesTable implements IKweAppResourcesTable {

	private final String _id;
	private final List<IKweAppResourceItem> _items;

	public KweAppResourcesTable(String id, List<IKweAppResourceItem> items) {
		_id = id;
		_items = items;
	}

	@Override
	public String getId() {
		return _id;
	}

	@Override
	public List<IKweAppResourceItem> getAllResourcesItems() {
		return _items;
	}
}
