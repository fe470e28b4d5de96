/*
 * A knowledge instance exposes its type, supported types, property values by id, identifier,
 * wrapped real object and components.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweInstance extends IKweChildrenAccess {

    public IKweType getType();

    public IKweValue getValue(Object context, String iPropId);

    public int setValue(Object context, String iPropId, IKweValue value);

    public boolean isSupportingType(IKweType iType);

    public IKweType[] listSupportedTypes();

    public Object getRealObject();

    public String getId();

    

}
