package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * Lists a type's attributes, including those contributed by extensions.
 */
public interface IKweAttributesDescription {

	/** Lists the attributes defined in the type and optionally included the dynamic attributes added in the instances of the type
	 * <b>Note</b> : This also lists the attributes defined in all extensions, thanks to type KweRelatedAsExtensionInstance
	 * @param includeDynamics if <code>TRUE</code> then dynamic attributes (added during the execution or properties of extensions) are included in the list.
	 * @return the list of attributes */
	public List<IKweAttribute> listAttributes(boolean includeDynamics);
}
