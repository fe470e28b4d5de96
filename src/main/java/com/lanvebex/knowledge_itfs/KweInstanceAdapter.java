/*
 * Wraps a knowledge instance so that attribute reads and writes go through a fixed chain. The
 * local hook, or a per-instance value cache when enabled, comes first, then the access object of
 * the declared attribute, then each extension; reads fall back to the attribute's default value
 * last. Declared attributes are found by walking the supported types and each type's father chain;
 * these types are the instance's own followed by those of its extensions. Writes pass read-only
 * and unset-value checks first. Values created in the cache report their changes back through
 * valueChanged, which pushes them to the local side.
 */
package com.lanvebex.knowledge_itfs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KweInstanceAdapter extends KweChildrenAccessAdapter implements IKweValueListener, IKweAttributesDescription, IKweInstanceProtection {

	/**
	 * Context handed to updateLocalWithAttributeCache when a cached value changes, because
	 * valueChanged receives no context of its own.
	 */
	protected Object _M1Ctx_for_Knowledge;
	/**
	 * Cache of attribute values keyed by name, created only when the constructor gets a non-zero
	 * useAttributes. While it is null, reads and writes use getValueInternal and setValueInternal
	 * instead of the variants ending in 2.
	 */
	private Map<String, IKweValue> _attributes = null;

	/**
	 * Read once when the class loads; when the variable exists, writes to read-only attributes are
	 * logged but still carried out.
	 */
	private static final boolean protection_deactivation = System.getenv("DEACTIVATE_PROTECTION_FOR_TEST") != null;

	/**
	 * When true, getExtensions keeps the first list it builds and returns that same list on later
	 * calls until setGetExtensionsCache is called again.
	 */
	private boolean _getExtensionsCacheFlag      = false;
	private boolean _getExtensionsCacheComputed  = false;
	private List<IKweInstanceExtension> _getExtensionsCache = null;
	/**
	 * Clears the extensions cache and sets its flag only when the caller class is declared inside
	 * the validation service method of KweBRServicesAdapter, judged by the text of its enclosing
	 * method. Returns true in that case; for any other caller it returns false and leaves the
	 * cache untouched.
	 */
	public final boolean setGetExtensionsCache(Class<?> caller_class, boolean flag) {
		if (caller_class != null && caller_class.getEnclosingMethod() != null) {
			if (caller_class.getEnclosingMethod().toString().contains(" com.lanvebex.knowledge_impls.KweBRServicesAdapter.executeValidationService(")) {
				_getExtensionsCacheComputed = false;
				_getExtensionsCache = null;
				_getExtensionsCacheFlag = flag;
				return true;
			}
		}
		return false;
	}



	public KweInstanceAdapter() {
		this(null);
	}
	public KweInstanceAdapter(int useAttributes) {
		this(null, useAttributes);
	}
	public KweInstanceAdapter(Object ctx) {
		this(ctx, 0);
	}
	/**
	 * Any non-zero useAttributes turns on the local value cache; the other constructors default
	 * ctx to null and useAttributes to 0.
	 */
	public KweInstanceAdapter(Object ctx, int useAttributes) {
		_M1Ctx_for_Knowledge = ctx;
		if (useAttributes != 0)
			_attributes = new HashMap<>();
	}

	public Object getM1CtxForKnowledge() {
		return _M1Ctx_for_Knowledge;
	}

	// by default no extensions
	protected List getExtensionsInternal() {
		return null;
	}
	/**
	 * Returns a list even when getExtensionsInternal gives null, so callers can iterate without a
	 * null check. With caching on, the returned list is shared between calls.
	 */
	public final List getExtensions() {
		if (_getExtensionsCacheFlag && _getExtensionsCacheComputed)
			return _getExtensionsCache;
		List<IKweInstanceExtension> extensions = new ArrayList<>();
		List rawExtensions = getExtensionsInternal();
		if (rawExtensions != null) {
			extensions.addAll(rawExtensions);
		}
		if (_getExtensionsCacheFlag) {
			_getExtensionsCacheComputed = true;
			_getExtensionsCache = extensions;
		}
		return extensions;
	}



	// by default no type
	protected IKweType getTypeInternal() {
		return null;
	}
	public final IKweType getType() {
		return getTypeInternal();
	}

	// if attributeName correspond to a derived attribute, it must be converted before look it in the Kwe Dictionary
	protected String getKweAttributeNameToLookForInKweDictionary(String attributeName) {
		return attributeName;
	}

	// Get IKweAttribute
	protected IKweAttribute getKweAttributeFromAttributeName(String attributeName) {
		IKweAttribute at = null;
		Object[] typeAndAttribute = getKweAttributeAndTypeFromAttributeName(attributeName);
		if (typeAndAttribute != null && typeAndAttribute.length == 2) at = (IKweAttribute) typeAndAttribute[1];
		return at;
	}
	/**
	 * Applies the name conversion hook, then checks each supported type in order, climbing each
	 * one's father chain, and stops at the first type whose own (non-inherited) attributes contain
	 * the name. Returns {declaring type, attribute}, or null when nothing matches; e.g. supported
	 * types [A], where A lacks "x" and its father B declares it, gives {B, attribute}.
	 */
	protected Object[] getKweAttributeAndTypeFromAttributeName(String attributeName) {
		Object[] typeAndAttribute = null;
		attributeName = getKweAttributeNameToLookForInKweDictionary(attributeName);
		IKweType type,supportedTypes[] = listSupportedTypes();
		int i = 0, n = supportedTypes == null ? 0 : supportedTypes.length;
		while(i < n && typeAndAttribute == null) {
			type = supportedTypes[i++];
			while(typeAndAttribute == null && type != null) {
				Map<String,IKweAttribute> attributes = type.getAttributes(false);
				if (attributes != null && attributes.containsKey(attributeName)) {
					typeAndAttribute = new Object[] { type, attributes.get(attributeName) };
				} else {
					type = type.getFatherType();
				}
			}
		}
		return typeAndAttribute;
	}
	// Get IKweAttribute directly from an instance
	public static final IKweAttribute getKweAttributeFromInstanceAndAttributeName(IKweInstance instance, String attributeName) {
		IKweAttribute at = null;
		if (instance != null) {
			IKweType type,supportedTypes[] = instance.listSupportedTypes();
			int i = 0, n = supportedTypes == null ? 0 : supportedTypes.length;
			while(i < n && at == null) {
				type = supportedTypes[i++];
				while(at == null && type != null) {
					Map<String,IKweAttribute> attributes = type.getAttributes(false);
					if (attributes != null && attributes.containsKey(attributeName)) {
						at = attributes.get(attributeName);
					} else {
						type = type.getFatherType();
					}
				}
			}
		}
		return at;
	}
	// Get Object[] with Type and Attribute directly from an instance
	public static final Object[] getKweTypeAndAttributeFromInstanceAndAttributeName(IKweInstance instance, String attributeName) {
		IKweType type = null;
		IKweAttribute at = null;
		if (instance != null) {
			IKweType t,supportedTypes[] = instance.listSupportedTypes();
			int i = 0, n = supportedTypes == null ? 0 : supportedTypes.length;
			while(i < n && at == null) {
				t = supportedTypes[i++];
				while(at == null && t != null) {
					Map<String,IKweAttribute> attributes = t.getAttributes(false);
					if (attributes != null && attributes.containsKey(attributeName)) {
						type = t;
						at = attributes.get(attributeName);
					} else {
						t = t.getFatherType();
					}
				}
			}
		}
		return new Object[] { type, at };
	}

	// Attribute values
	
	public final IKweValue getValue(Object ctx, String attributeName) {
		// With CKE_NULLCTX set, a null context only prints a stack trace for diagnosis; the read
		// still goes ahead.
		if (ctx == null && System.getenv("CKE_NULLCTX") != null) {
			try {
				throw new Exception("IKweInstance.getValue(ctx=null)");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		IKweValue value = null;
		if (_attributes == null) { 
			value = getValueInternal(ctx, attributeName);
		} else {
			value = getValueInternal2(ctx, attributeName);
		}
		// Fallbacks run only when the local step gave nothing. If the declared attribute has an
		// access object, that object alone decides, and extensions are skipped even when it
		// returns null. Otherwise extensions are asked in order until one answers.
		if (value == null) {
			int found = 0;
			IKweAttribute attribute = null;
			if (this instanceof IKweInstance) {
				attribute = getKweAttributeFromAttributeName(attributeName);
				if (attribute != null) {
					IKweAttributeAccess access = attribute.getAttributeAccess();
					if (access != null) {
						found = 1;
						value = access.getValue(ctx, (IKweInstance) this, attributeName);
					}
				}
			}
			if (found == 0) {
				Iterator it = getExtensions().iterator();
				while(it.hasNext() && value == null) {
					IKweInstanceExtension ext = (IKweInstanceExtension) it.next();
					if (ext != null) {
						value = ext.getValue(ctx, attributeName);
					}
				}
			}
			// The default applies only when the name matched a declared attribute; unknown names
			// end as null.
			if (value == null && attribute != null) {
				value = attribute.getDefaultValue(ctx);
			}
		}
		// Diagnostic only: with CKE_CHECK_INSTANCE set, it prints a warning when the value's type
		// is not a kind of the declared attribute type, and still returns the value.
		if (value != null && System.getenv("CKE_CHECK_INSTANCE") != null && this instanceof IKweInstance) {
			IKweAttribute at = getKweAttributeFromAttributeName(attributeName);
			if (at != null) {
				if (!value.getType().isaKindOf(at.getType())) {
					System.out.println("!!!!!!!!!!");
					System.out.println(" Attribute '"+attributeName+"' declare de type '"+at.getType().getName()+"' mais evalue comme '"+value.getType().getName()+"'");
					System.out.println("!!!!!!!!!!");
				}
			}
		}
		return value;
	}





	protected IKweValue getValueInternal(Object ctx, String attributeName) {
		return null;
	}

	/**
	 * Creates an empty value of the declared type on first access and registers this instance as
	 * observer, so later changes reach valueChanged. The result is whatever
	 * updateAttributeCacheWithLocal returns, which is null unless overridden; a name that no
	 * supported type declares gives null, so the access object or extensions are asked.
	 */
	protected IKweValue getValueInternal2(Object ctx, String attributeName) {
		IKweValue value = null;
		if (!_attributes.containsKey(attributeName)) {
			IKweAttribute at = getKweAttributeFromAttributeName(attributeName);
			if (at == null) return null;
			value = at.getType().createValue(ctx,null);
			value.registerObserver(this);	
			_attributes.put(attributeName,value);
		} else {
			value = _attributes.get(attributeName);
		}
		return updateAttributeCacheWithLocal(ctx, attributeName, value);
	}

	protected IKweValue updateAttributeCacheWithLocal(Object ctx, String attributeName, IKweValue value) {
		return null;
	}
	
	/**
	 * Turns a missing value into a RuntimeException naming the attribute.
	 */
	public IKweValue getValueWithErrors(Object ctx, String attributeName) {
		IKweValue value = getValue(ctx, attributeName);
		if (value == null) {
			throw new RuntimeException("No value for attribute '"+attributeName+"'");
		}
		return value;
	}


	// Supported types
	
	public final boolean isSupportingType(IKweType type) {
		return isSupportingTypeInternal(type);
	}
	// by default "is supporting this type"
	protected boolean isSupportingTypeInternal(IKweType type) {
		// Succeeds when any non-null supported type is a kind of the requested one. The loop stops
		// at the first match, so i differs from n only on success.
		if (type == null) return false;
		IKweType[] types = listSupportedTypes();
		int i = 0, n = types == null ? 0 : types.length;
		while(i < n && !(types[i] != null && types[i].isaKindOf(type))) i++;
		return i != n;
	}

	/**
	 * Appends each extension's types after the instance's own, in extension order; e.g. own [T1]
	 * with one extension giving [T2, T3] yields [T1, T2, T3]. Without any extension types, the
	 * array from listSupportedTypesInternal is returned as is, which may be null.
	 */
	public final IKweType[] listSupportedTypes() {
		IKweType[] InstanceSupportedTypes = listSupportedTypesInternal();
		List<IKweType[]> ExtensionsSupportedTypesArray = new ArrayList<>();
		int cpt = 0;
		List ext = getExtensions();
		for (Object _ext : ext) {
			if (_ext instanceof IKweInstanceExtension) {
				IKweType[] extensionTypes = ((IKweInstanceExtension) _ext).listSupportedTypes();
				if (extensionTypes != null && extensionTypes.length > 0) {
					ExtensionsSupportedTypesArray.add(extensionTypes);
					cpt += extensionTypes.length;
				}
			}
		}
		// The first pass only counted, so the array is sized once; cpt is then reused as the write
		// offset.
		if (cpt > 0) {
			int n = InstanceSupportedTypes == null ? 0 : InstanceSupportedTypes.length;
			IKweType[] allAccessedTypes = new IKweType[n + cpt];
			if (n != 0) System.arraycopy(InstanceSupportedTypes, 0, allAccessedTypes, 0, n);
			cpt = n;
			for (IKweType[] extensionTypes : ExtensionsSupportedTypesArray) {
				System.arraycopy(extensionTypes, 0, allAccessedTypes, cpt, extensionTypes.length);
				cpt += extensionTypes.length;
			}
			InstanceSupportedTypes = allAccessedTypes;
		}
		return InstanceSupportedTypes;
	}
	// by default 'is supporting no types'
	protected IKweType[] listSupportedTypesInternal() {
		return null;
	}

	/**
	 * Passing a null token means the read-only check applies.
	 */
	public final int setValue(Object ctx, String attributeName, IKweValue value) {
		return setValueAuthorizedPersonnelOnly(null, ctx, attributeName, value);
	}
	private final void _setValueAuthorizedOnRO_impactODT(String typeName, String attName) {
		try {
			throw new Exception("IKweInstance.setValue(read-only attribute ["+(protection_deactivation ? "tolerated" : "forbidden")+"]: "+typeName+"."+attName+")");
		} catch (Exception e) {
			System.out.println("*************** BEGIN *********************");
			e.printStackTrace();
			System.out.println("**************** END  *********************");
		}
	}
	/**
	 * A non-null token skips the read-only check but not the unset-value check. Returns 0 on
	 * success and non-zero on refusal.
	 */
	public final int setValueAuthorizedPersonnelOnly(KweInterfacesServices.Token forbidden, Object ctx, String attributeName, IKweValue value) {
		if (ctx == null && System.getenv("CKE_NULLCTX") != null) {
			try {
				throw new Exception("IKweInstance.setValue(ctx=null)");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int cr = 0;
		
		IKweType type = null;
		IKweAttribute at = null;
		if (forbidden == null) {
			Object[] typeAndAttribute = getKweAttributeAndTypeFromAttributeName(attributeName);
			if (typeAndAttribute != null && typeAndAttribute.length == 2) {
				type = (IKweType) typeAndAttribute[0];
				at = (IKweAttribute) typeAndAttribute[1];
			}
			// A read-only attribute is refused with 1 before any hook runs. If protection was
			// deactivated at class load, the write goes on after logging.
			if (at != null && at.isReadOnly()) {
				_setValueAuthorizedOnRO_impactODT(type.getName(), attributeName);
				if (!protection_deactivation) {
					return 1;
				}
			}
		}
		if (cr == 0) {
			if (value != null) {
				IKweType valueType = value.getType();
				// An unset value that is not a list may not be written to an attribute declared on
				// a DatabaseObjectType type. With a token, the declaring type is looked up here
				// because the read-only step was skipped.
				if ((valueType == null || !(valueType.isaKindOf("List"))) && !value.isSet()) {
					if (forbidden != null) {
						Object[] typeAndAttribute = getKweAttributeAndTypeFromAttributeName(attributeName);
						if (typeAndAttribute != null) type = (IKweType) typeAndAttribute[0];
					}
					if (type != null && type.isaKindOf("DatabaseObjectType")) {
						try {
							throw new Exception("IKweInstance.setValue(forbidden unset value on PLM attribute: "+type.getName()+"."+attributeName+")");
						} catch (Exception e) {
							System.out.println("*************** BEGIN *********************");
							e.printStackTrace();
							System.out.println("**************** END  *********************");
						}
						return 1;
					}
				}
			}
			if (_attributes == null) {
				cr = setValueInternal(ctx, attributeName, value);
			} else {
				cr = setValueInternal2(ctx, attributeName, value);
			}
		}
		
		// Same fallback order as getValue: an access object, if present, gives the final result;
		// otherwise extensions are tried until one returns 0.
		if (cr != 0) {
			int found = 0;
			if (this instanceof IKweInstance) {
				// With a null token, at already holds the attribute found in the read-only step.
				if (forbidden != null) at = getKweAttributeFromAttributeName(attributeName);
				if (at != null) {
					IKweAttributeAccess access = at.getAttributeAccess();
					if (access != null) {
						found = 1;
						cr = access.setValue(ctx, (IKweInstance) this, attributeName, value);
					}
				}
			}
			if (found == 0) {
				Iterator it = getExtensions().iterator();
				while(it.hasNext() && cr != 0) {
					IKweInstanceExtension ext = (IKweInstanceExtension) it.next();
					if (ext != null) {
						cr = ext.setValue(ctx, attributeName, value);
					}
				}
			}
		}
		return cr;
	}








	// return : O for modification ok, 1 for modification error
	protected int setValueInternal(Object ctx, String attributeName, IKweValue value) {
		// by default local attribute can't be modified
		return 1;
	}

	// return : O for modification ok, 1 for modification error
	protected int setValueInternal2(Object ctx, String attributeName, IKweValue value) {
		// Unknown names are refused with 1 and create no cache entry.
		int cr = 1;//refuse modification
		IKweValue ivalue = null;
	
		if (!_attributes.containsKey(attributeName)) {
			IKweAttribute at = getKweAttributeFromAttributeName(attributeName);
			if (at == null) return cr;
			// The cached value is created once per name and registered so its changes reach
			// valueChanged. The new value is then copied in with valuate, whose result decides
			// between 0 and 1.
			ivalue = at.getType().createValue(ctx,null);
			ivalue.registerObserver(this);
			_attributes.put(attributeName,ivalue);
		} else {
			ivalue = _attributes.get(attributeName);
		}
	
		if (ivalue.valuate(value)) {
			cr = 0;
		}
		return cr;
	}




	
	/**
	 * Turns any non-zero result into a RuntimeException naming the attribute.
	 */
	public int setValueWithErrors(Object ctx, String attributeName, IKweValue value) {
		int cr = setValue(ctx, attributeName, value);
		if (cr != 0) {
			throw new RuntimeException("Modification of attribute '"+attributeName+"' failed");
		}
		return cr;
	}	

	// KweInstance always be protected by default
	public boolean shouldBeProtected() {
		return true;
	}
	// by default return this
	public Object getRealObject() {
		return this;
	}

	public final String getId() {
		return getIdInternal();
	}
	protected String getIdInternal() {
		return null;
	}
	
	/**
	 * Called by cached values this instance observes. It finds the name whose cached value equals
	 * the changed one and forwards it with the stored context; returns 0 when no cached entry
	 * matches.
	 */
	@Override
	public int valueChanged(IKweValue value) {
		for(Map.Entry<String,IKweValue> pair :_attributes.entrySet()) {
			if (pair.getValue().equals(value)) {
				return updateLocalWithAttributeCache(getM1CtxForKnowledge(), pair.getKey(), value);
			}
		}
		return 0;
	}

	/**
	 * The default returns 1, which valueChanged hands back to the notifying value.
	 */
	protected int updateLocalWithAttributeCache(Object ctx, String attributeName, IKweValue value) {
		return 1;
	}

	
	


	
	// Attributes description
	
	@Override
	public final List<IKweAttribute> listAttributes(boolean inherited) {
		return listAttributesInternal(inherited);
	}
	protected List<IKweAttribute> listAttributesInternal(boolean inherited) {
		// A non-IKweInstance gives an empty list. Attributes are merged by name across supported
		// types, so a later type's attribute replaces an earlier one with the same name, and the
		// result's order follows the HashMap, not the types.
		if (!(this instanceof IKweInstance)) return new ArrayList<>();
		IKweType[] Types = listSupportedTypes();
		Map<String, IKweAttribute> attributes = new HashMap<>();
		int i = 0, n = Types == null ? 0 : Types.length;
		while(i < n) {
			for(Map.Entry<String,IKweAttribute> pair : Types[i++].getAttributes(inherited).entrySet()) {
				attributes.put(pair.getKey(),pair.getValue());
			}
		}
		return new ArrayList<>(attributes.values());
	}







}
