/*
 * Builds typed values by looking a type up by name in the dictionary and letting that type make
 * the value. It builds instances by asking a type for a new object. One shared instance serves
 * every caller, and getValueFactory does not read its token. Unset variants pass null as the
 * native object, and dimensions use the magnitude's name as the type name.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.util.Date;
import java.util.Map;

/**
 * Creates values and instances through the dictionary's types.
 */
public class KweValueFactory implements IKweValueFactory {

	private static final KweValueFactory _factory = new KweValueFactory();

	public static IKweValueFactory getValueFactory(KweInterfacesServices.Token token) {
		return _factory;
	}

	static KweValueFactory instance() {
		return _factory;
	}

	private IKweValue create(Object context, String typeName, Object value) {
		// Each call looks the type up again through the shared dictionary, in the given context.
		return KweDictionary.instance().findType(context, typeName).createValue(context, value);
	}

	@Override
	public IKweValue createBoolean(Object iContext, boolean iValue) {
		// The boolean is boxed to Boolean; the other primitives likewise become Integer or Double.
		return create(iContext, "Boolean", iValue);
	}

	@Override
	public IKweValue createUnsetBoolean(Object iContext) {
		return create(iContext, "Boolean", null);
	}

	@Override
	public IKweValue createInteger(Object iContext, int iValue) {
		return create(iContext, "Integer", iValue);
	}

	@Override
	public IKweValue createUnsetInteger(Object iContext) {
		return create(iContext, "Integer", null);
	}

	@Override
	public IKweValue createReal(Object iContext, double iValue) {
		return create(iContext, "Real", iValue);
	}

	@Override
	public IKweValue createUnsetReal(Object iContext) {
		return create(iContext, "Real", null);
	}

	@Override
	public IKweValue createString(Object iContext, String iValue) {
		return create(iContext, "String", iValue);
	}

	@Override
	public IKweValue createUnsetString(Object iContext) {
		return create(iContext, "String", null);
	}

	@Override
	public IKweValue createDate(Object iContext, Date iValue) {
		return create(iContext, "Date", iValue);
	}

	@Override
	public IKweValue createUnsetDate(Object iContext) {
		return create(iContext, "Date", null);
	}

	/** A value of the instance's type referring to it; an unset ObjectType value for null. */
	@Override
	public IKweValue createValueFromInstance(Object iContext, IKweInstance iInstance) {
		// The value is made by the instance's own type, so an instance of a subtype gets a value
		// of that subtype.
		return iInstance == null ? create(iContext, "ObjectType", null) : iInstance.getType().createValue(iContext, iInstance);
	}

	@Override
	public IKweInstance createInstanceFromType(Object iContext, IKweType iType, Map<String, IKweValue> iChildren) {
		return createExtendedInstanceFromType(iContext, iType, null, iChildren);
	}

	/**
	 * A new object of the type with one extension per extension type, its attributes set from
	 * iChildren.
	 */
	@Override
	public IKweInstance createExtendedInstanceFromType(Object iContext, IKweType iType, IKweType[] iExtensionTypes, Map<String, IKweValue> iChildren) {
		IKweInstance instance = iType.createNewObject(iContext, null, null, null);
		// When the type yields no object, the method returns null and applies no extensions or
		// attributes.
		if (instance == null) return null;
		if (iExtensionTypes != null) {
			// The cast requires the new object to be a KweInstance; extensions are added in array
			// order, before any attribute is set.
			for (IKweType extensionType : iExtensionTypes) ((KweInstance) instance).addExtension(new KweInstanceExtension(extensionType));
		}
		if (iChildren != null) {
			// Attributes are set in the map's iteration order.
			for (Map.Entry<String, IKweValue> child : iChildren.entrySet()) instance.setValue(iContext, child.getKey(), child.getValue());
		}
		return instance;
	}

	/** A Real value typed by the magnitude, in its default unit. */
	@Override
	public IKweValue createDimension(Object iContext, IKweMagnitude iMagnitude, double iValue) {
		// For example, a magnitude named Length gives a value of the dictionary type named Length,
		// holding the double as given, with no unit conversion.
		return create(iContext, iMagnitude.getName(), iValue);
	}

	@Override
	public IKweValue createUnsetDimension(Object iContext, IKweMagnitude iMagnitude) {
		return create(iContext, iMagnitude.getName(), null);
	}
}
