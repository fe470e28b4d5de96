package com.lanvebex.knowledge_itfs;

/**
 * Both defaults return false and change nothing, so every add or remove is refused until a
 * subclass overrides it.
 */
public class KweDynamicAttributesAdapter {
	/** Add the given attribute with the given type to the instance. 
	 * @param iAttributeName Name of the attribute
	 * @param iType Type to instantiate
	 * @return True if the attribute was added
	 */
	public boolean addAttribute(String iAttributeName,
			IKweType iType) {
		return false;
	}
	
	/** Remove the attribute from the instance 
	 * @param iAttributeName Attribute to remove
	 * @return True if the attribute was removed
	 */
	public boolean removeAttribute(String iAttributeName) {
		return false;
	}
}
