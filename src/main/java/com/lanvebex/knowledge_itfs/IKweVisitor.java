package com.lanvebex.knowledge_itfs;

/**
 * Visitor interface for visiting different object.
 */
public interface IKweVisitor {
	/**
	 * @param iObject Object currently being visited
	 * @return False to stop the tree visit.
	 */
	public boolean visit(final Object iObject);
}
