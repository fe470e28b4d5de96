package com.lanvebex.knowledge_itfs;

/**
 * Extensions provide behavior to alter the default behavior of a property set by adding new properties, modifying the property definitions of an existing property set, or
 * defining operations and methods on existing property sets
 */
public interface IKweInstanceExtension {

    /**
     * Same get/set as IKweInstance, but an extension has no type or id of its own.
     */
    public IKweValue getValue(Object context, String iPropId);

    public int setValue(Object context, String iPropId, IKweValue value);
    
    /**
     * Returns list of all types supported by the extension
     *
     * @return IKweType
     */
    public IKweType[] listSupportedTypes();
    
}
