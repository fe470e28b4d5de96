package com.lanvebex.knowledge_itfs;

import java.util.Date;
import java.util.Map;

/**
 * Value manipulation within KME.
 */
public interface IKweValueFactory {

    /**
     * Instantiate <code>Boolean</code> artifact.
     * 
     * @param iContext
     *            Context
     * @param iValue
     *            Value to be assigned to the artifact.
     * @return boolean created
     */
    public IKweValue createBoolean(final Object iContext,
            final boolean iValue);

    /**
     * Instantiate <code>Boolean</code> artifact for an unset value
     * 
     * @param iContext
     *            Context
     * @return boolean created
     */
    public IKweValue createUnsetBoolean(final Object iContext);

    /**
     * Instantiate a Integer value based on the amount of information made
     * available.
     *
     * @param iContext
     *            Context
     * @param iValue
     *            Value to set to the integer.
     * @return integer created
     */
    public IKweValue createInteger(final Object iContext,
            final int iValue);

    /**
     * Instantiate a Integer value for an unset value
     * 
     * @param iContext
     *            Context
     * @return integer created
     */
    public IKweValue createUnsetInteger(final Object iContext);

    /**
     * Instantiate a <code>Real</code> artifact.
     *
     * @param iContext
     *            Context
     * @param iValue
     *            Value to be assigned to the artifact.
     * @return Real created
     */
    public IKweValue createReal(final Object iContext,
    		final double iValue);

    /**
     * Instantiate a <code>Real</code> artifact with a for an unset value.
     *
     * @param iContext
     *            Context
     * @return Real created
     */
    public IKweValue createUnsetReal(final Object iContext);

    /**
     * Instantiate a <code>String</code> artifact.
     *
     * @param iContext
     *            Context
     * @param iValue
     *            Value to be assigned to the artifact.
     * @return string created
     */
    public IKweValue createString(final Object iContext,
            final String iValue);

    /**
     * Instantiate a <code>String</code> artifact for an unset value.
     *
     * @param iContext
     *            Context
     * @return string created
     */
    public IKweValue createUnsetString(final Object iContext);

    /**
     * Instantiate a <code>Date</code> artifact
     * 
     * @param iContext
     *            Context
     * @param iValue
     *            Value to be assigned to the artifact.
     * @return date created
     */
    public IKweValue createDate(final Object iContext,
            final Date iValue);

    /**
     * Instantiate a <code>Date</code> artifact with a for an unset value.
     * 
     * @param iContext
     *            Context
     * @return date created
     */
    public IKweValue createUnsetDate(final Object iContext);

    /**
     * Using an instance of an object create the value reference accordingly to
     * it.
     * 
     * @param iContext
     *            Context
     * @param iInstance
     *            Instance from which we need to create a value
     * 
     * @return Artifact created
     */
    public IKweValue createValueFromInstance(final Object iContext,
        final IKweInstance iInstance);

    /** Instantiate an object based on the given type.
     * @param iContext Context
     * @param iType Type of the object to instantiate
     * @param iChildren List of potential children to add to the instance (or sub instances when created)
     * @return Artifact created
     */
    public IKweInstance createInstanceFromType(final Object iContext,
    		final IKweType iType,
    		final Map<String, IKweValue> iChildren);

    /**
     * Instantiate an object based on the given type.
     *
     * @param iContext
     *            Context
     * @param iType
     *            Type of the object to instantiate
     * @param iExtensionTypes
     *            List of the parent extension relation to instantiate.
     * @param iChildren
     *            List of potential children to add to the instance (or sub instances when 
     *            created)
     * @return Artifact created
     */
    public IKweInstance createExtendedInstanceFromType(final Object iContext,
            final IKweType iType,
            final IKweType[] iExtensionTypes,
            final Map<String, IKweValue> iChildren);

    /** Create a Dimension based on the given value.
     * @param iContext Context
     * @param iMagnitude Magnitude of the dimension value
     * @param iValue Value to use to instantiate the dimension
     * @return dimension created
     */
    public IKweValue createDimension(final Object iContext, 
    		final IKweMagnitude iMagnitude,
    		final double iValue);
    
    
    /** Create a Dimension for an unset value.
     * @param iContext Context
     * @param iMagnitude Magnitude of the dimension value
     * @return dimension created
     */
    public IKweValue createUnsetDimension(final Object iContext, 
    		final IKweMagnitude iMagnitude);

}
