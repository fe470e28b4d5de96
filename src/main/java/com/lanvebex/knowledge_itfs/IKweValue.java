package com.lanvebex.knowledge_itfs;

import java.util.Date;

/** Knowledge Interface Definition
 * This interface defines the common behavior for all the Value.
 *
 */
public interface IKweValue {
	/** Get the Kwe Type associated with the Value
	 * @return KweType associated with the Value
	 */
	public IKweType getType();
	
	/** Compare this value to the one given as a parameter
	 * @param iValue Value to Compare to
	 * @return TRUE if equal, False otherwise
	 */
	public boolean compare(final IKweValue iValue);
	
	/** Comparing 2 values
	 * @param iValue Value to sort against
	 * @return -1 if this smaller, 0 if equal and 1 if the value is greater
	 */
	public int sortCompare(final IKweValue iValue);

	/**
	 * Copy the value from one to another.
	 * @param iValue Value to copy
	 * @return true if the value was compatible
	 */
	public boolean valuate(final IKweValue iValue);

	/**
	 * Valuate the instance with the "value" of a Value Provided it doesn't fail. This method is differnet in that it will trigger
	 * precondition to know if the changes could proceed. When it does, the value will be updated accordingly
	 *
	 * @param iValue
	 *            Value to set the instance with.
	 * @return True if the value was set, false otherwise
	 */
	public boolean valuateWithErrors(final IKweValue iValue);

	/**
	 * Valuate the instance with the "value" of a Value. The value to set will
	 * perform a check that it can be set.
	 * 
	 * @param iValue
	 *            Value to set the instance with.
	 * @return True if the value was set, false otherwise
	 */
	public boolean valuateOrSetToNULL(final IKweValue iValue);

	/**
	 * Check if the instance is NULL
	 * 
	 * @return True if the instance id NULL, false otherwise
	 */
	public boolean isNull();

	/**
	 * Check if the instance is set
	 * 
	 * @return True if the instance is set, false otherwise
	 */
	public boolean isSet();

	/**
	 * Display the value as a String
	 * 
	 * @return Value as a String
	 */
	public String asString();
	
	/** Access to a potential integer value.
	 * @return Value as an integer
	 */
	public int intValue() throws KweValueException;
	
	/** Access to a potential real value.
	 * @return Value as a real
	 */
	public double realValue() throws KweValueException;
	
	/** Access to a potential string value.
	 * @return Value as a string
	 */
	public String stringValue() throws KweValueException;
	
	/** Access to a potential boolean Value.
	 * @return Value as a boolean
	 */
	public boolean booleanValue() throws KweValueException;

	/**
	 * Access to a potential instance value.
	 * 
	 * @return Value as a instance
	 */
	public IKweInstance instanceValue() throws KweValueException;

	/**
	 * Access to a potential Date value.
	 * 
	 * @return Value as a Date
	 */
	public Date dateValue() throws KweValueException;
	
	/** Set the potential integer value
	 * @param iValue Value to set
	 * @return true if the value was set
	 */
	public boolean setIntValue(final int iValue);

	/** Set the potential real Value
	 * @param iValue Value to set
	 * @return true if the value was set
	 */
	public boolean setRealValue(final double iValue);
	
	/** Set the potential string value
	 * @param iValue Value to set
	 * @return true if the value was set
	 */
	public boolean setStringValue(final String iValue);
	
	/** Set the potential boolean value
	 * @param iValue Value to set
	 * @return true if the value was set
	 */
	public boolean setBooleanValue(final boolean iValue);

	/**
	 * Set the potential instance value
	 * 
	 * @param iValue
	 *            Value to set
	 * @return true if the value was set
	 */
	public boolean setInstanceValue(final IKweInstance iValue);

	/**
	 * Set the potential Date value
	 * 
	 * @param iValue
	 *            Value to set
	 * @return true if the value was set
	 */
	public boolean setDateValue(final Date iValue);

	/**
	 * Use this method to access the implementation object if there's any.
	 * Otherwise NULL
	 * 
	 * @return Potnetial implementation object
	 */
	public Object getImplementationObject();

	/**
	 * Use this method to either get the proxy for the method specified or
	 * invoke the c++ or java implementation. Once the value received then match
	 * the type and derives from the result type of the specified signature.
	 * 
	 * @param iOID
	 *            Unique Identifier of the signature to use
	 * @param iContext
	 *            Context
	 * @param iArguments
	 *            Argument for the call
	 * @return Potential returned instance.
	 */
	public IKweValue invokeMethod(final String iOID,
			final Object iContext, final IKweValue[] iArguments)
			throws KweEvaluationException;

	/**
	 * Register the given interface as an observer of the instance
	 * 
	 * @param iObserver
	 *            Observer to add
	 */
	public void registerObserver(final IKweValueListener iObserver);

	/**
	 * Unregister an observer from the instance
	 * 
	 * @param iObserver
	 *            Observer to remove
	 */
	public void unregisterObserver(final IKweValueListener iObserver);
}
