package com.lanvebex.knowledge_itfs;

/** This allows the application server to take care of read-only restrictions. 
 * @Resource {@link KweInterfacesServices}*/
public interface IKweInstanceProtection {

	/** Tells if the object should be protected against modifications (that are done directly to the KWE object, independently of the way the KWE object was modified)
	 * @return TRUE if the object should be protected */
	boolean shouldBeProtected();

}
