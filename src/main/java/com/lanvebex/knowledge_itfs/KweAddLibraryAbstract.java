/*
 * Final add forwards every call to addInternal, which subclasses override; the default does
 * nothing.
 */
package com.lanvebex.knowledge_itfs;

public abstract class KweAddLibraryAbstract {
	protected void addInternal(Object iFactory) {
		
	}
	
	public final void add(Object iFactory) {
		addInternal(iFactory);
	}
}
