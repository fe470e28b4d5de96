package com.lanvebex.knowledge_itfs;

/**
 * Failures come back as false from the boolean results, and may also be raised as the KWE
 * exceptions each method documents.
 */
public interface IKweDynamicAttributes {

    /**
     * Add an attribute to an instance. The instance does not allocate the attribute.
     * The allocation of the implementation of the attribute is done somewhere else
     * (by specialization in a subclass)
     * <p>
     * KWE Exceptions: KweExceptionType.DuplicateAttr, KweExceptionType.TypeNotFound
     *
     * @param iAttrName Dynamic attribute name.
     * @param iTypeId Type of the dynamic attribute.
     * @return true if the add of the attribute succeed.
     */
    public boolean addAttribute(String iAttrName, IKweType iTypeId);

    /**
     * Remove an attribute from an instance.
     * <p>
     * KWE Exceptions: KweExceptionType.UnknownAttr
     *
     * @param iAttrName Dynamic attribute name to remove.
     * @return true if the removal of the attribute succeed.
     */
    public boolean removeAttribute(String iAttrName);

    /**
     * Signal the support of a type to an instance that claims it supports dynamic attributes
     *
     * @param iTypeId Type to add to the instance.
     * @return true if the type has been added.
     */
    public boolean addTypeSupport(IKweType iTypeId);

    /**
     * Unsignal the support of a type to an instance that claims it supports dynamic attributes
     *
     * @param iTypeId Type to remove from the instance.
     * @return true if the type has been correctly removed.
     */
    public boolean removeTypeSupport(IKweType iTypeId);
}
