package com.lanvebex.knowledge_itfs;

/**
 * Description of the attribute of an instance. When global, an attribute exists in  attributes of an extension, we do not have the allocation of the attribute.
 *
 */
public interface IKweAttribute {
	String getName();

	/** Gets a string to present the type in the UI. If there is an NLS entry, the type's name is the name of the Data Model Entry, of stereotype "kweType".
	 * The NLS name will typically be the same name but with an added "Kwe" prefix. */
	String getNLSName(Object context);

	IKweType getType();
	
	/**
	 * Accessor through which this attribute's value is read and written on an instance.
	 */
	IKweAttributeAccess getAttributeAccess();

	/** Dynamic attributes are attributes added by the designer and know from the dictionary. Attributes that do not support deferred allocation are always Dynamic (even defined statically)
	 */
	boolean isDynamic();

	IKweValue getDefaultValue(Object context);

	boolean hasDefaultValue(Object context);

	/**
	 * Defaults to writable. Only implementations that override this report read-only.
	 */
	default boolean isReadOnly() {
		return false;
	}
}
