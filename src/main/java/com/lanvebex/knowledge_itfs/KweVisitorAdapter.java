package com.lanvebex.knowledge_itfs;

/**
 * 
 * Simple visitor adapter; visit returns false by default
 *
 */
public class KweVisitorAdapter implements IKweVisitor {
	/**
	 * Returns false for any content unless a subclass overrides it.
	 */
	public boolean visit(Object content) {
		return false;
	}
}
