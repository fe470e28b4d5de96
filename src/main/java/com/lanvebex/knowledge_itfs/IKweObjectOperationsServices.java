package com.lanvebex.knowledge_itfs;

import java.util.Map;

/**
 * newPLMObject builds a new object from iParameters, while insertExistingPLMObject reuses
 * iPLMObject. Both take a possibly null owner.
 */
public interface IKweObjectOperationsServices {
	
	/**
	 * Creates a new business object, sets the owner and sets the values of its attributes.
	 *
	 * @param context the context in which we execute the method.
	 * @param iObjectType the type of the business object to create.
	 * @param iFolder the parent folder of the business object.
	 * @param iOwner the owner of the business object, if not null.
	 * @param iParameters the table of the values of the attributes of the business object
	 * @return the created business object
	 */
	IKweInstance newPLMObject(Object context, IKweType iObjectType, IKweInstance iFolder, IKweInstance iOwner, Map<String,IKweValue> iParameters);

	/**
	 * Insert an existing business object in another context.
	 *
	 * @param context the context in which we execute the method.
	 * @param iObjectType the type of the business object to insert
	 * @param iFolder the parent folder of the business object.
	 * @param iOwner the owner of the business object, if not null.
	 * @param iPLMObject the business object to insert.
	 * @return the inserted business object
	 */
	IKweInstance insertExistingPLMObject(Object context,IKweType iObjectType, IKweInstance iFolder, IKweInstance iOwner, IKweInstance iPLMObject);
}
