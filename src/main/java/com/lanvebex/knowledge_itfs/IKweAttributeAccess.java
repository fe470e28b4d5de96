package com.lanvebex.knowledge_itfs;

/**
 * Knowledge Attribute Accessor class provides method to get and set individual attribute value. It handles both static
 * and dynamic value
 *
 */

public interface IKweAttributeAccess {

	/**
	 * get the value for a specified attribute and specified instance
	 *
	 * @param context : the context in which we execute the get method.
	 * @param instance : the KWE instance to get
	 * @param attributeName : the KWE attribute name to retrieve
	 * @return the attribute value from instance
	 */
	 public IKweValue getValue(Object context, IKweInstance instance, String attributeName);

	/**
	 * set the value for a specified attribute and specified instance
	 *
	 * @param context : the context in which we execute the set method.
	 * @param instance : the KWE instance to set
	 * @param attributeName : the KWE attribute name
	 * @param value : the KWE value
	 * @return 0 if success else return -1
	 */
	 public int setValue(Object context, IKweInstance instance, String attributeName, IKweValue value);
}
