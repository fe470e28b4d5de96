/*
 * Components cannot be visited, added or removed here: each method returns false; attribute
 * add/remove is inherited from KweDynamicAttributesAdapter.
 */
package com.lanvebex.knowledge_itfs;

public class KweChildrenAccessAdapter extends KweDynamicAttributesAdapter implements IKweChildrenAccess {
	public boolean visitComponents(IKweVisitor iVisitor, boolean iRecursiveMode) {
		return false;
	}
	
	public boolean addComponent(IKweInstance iInstance) {
		return false;
	}

	public boolean removeComponent(IKweInstance iInstance) {
		return false;
	}

}
