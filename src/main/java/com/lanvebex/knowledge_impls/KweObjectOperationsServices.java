/*
 * Creates business objects or places existing ones. newPLMObject asks the type to create an object
 * in the folder, sets its owner, then sets each parameter on it by name. insertExistingPLMObject
 * adds the object to the folder's components and sets its owner. getServices hands out one shared
 * instance, whatever token is passed.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweObjectOperationsServices;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.util.Map;

/**
 * Creates business objects in a folder, or puts existing ones in it, and sets their owner.
 */
public class KweObjectOperationsServices implements IKweObjectOperationsServices {

	private static final KweObjectOperationsServices _services = new KweObjectOperationsServices();

	public static IKweObjectOperationsServices getServices(KweInterfacesServices.Token token) {
		return _services;
	}

	static void setOwner(Object context, IKweInstance object, IKweInstance owner) {
		// With no owner, the object's owner attribute is left as it is. Otherwise it gets a value
		// made from the owner instance.
		if (owner != null) object.setValue(context, "owner", KweValueFactory.instance().createValueFromInstance(context, owner));
	}

	@Override
	public IKweInstance newPLMObject(Object context, IKweType iObjectType, IKweInstance iFolder, IKweInstance iOwner, Map<String, IKweValue> iParameters) {
		IKweInstance object = iObjectType.createNewObject(context, iFolder, null, null);
		if (object == null) return null;
		setOwner(context, object, iOwner);
		if (iParameters != null) {
			// Each entry's key is used as the attribute name and its value is set as given.
			for (Map.Entry<String, IKweValue> parameter : iParameters.entrySet()) object.setValue(context, parameter.getKey(), parameter.getValue());
		}
		return object;
	}

	@Override
	public IKweInstance insertExistingPLMObject(Object context, IKweType iObjectType, IKweInstance iFolder, IKweInstance iOwner, IKweInstance iPLMObject) {
		// With a null folder, only the owner is set.
		if (iFolder != null) iFolder.addComponent(iPLMObject);
		setOwner(context, iPLMObject, iOwner);
		return iPLMObject;
	}
}
