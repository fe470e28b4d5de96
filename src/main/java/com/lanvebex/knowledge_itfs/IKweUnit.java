package com.lanvebex.knowledge_itfs;

/**
 * convert and value run in opposite directions: convert takes a value in the magnitude's default
 * unit into this unit, and value takes a value in this unit back into the default unit. decodeReal
 * returns an untyped array.
 */
public interface IKweUnit {

	/**
	 * Get the Programmatic Name of the unit
	 * 
	 * @return Programmatic Name of the Unit
	 */
	public String getName();

	/**
	 * Get the National language Name for a specific context
	 * 
	 * @param iContext
	 *            Context
	 * @return NLS translated name
	 */
	public String getNLSName(Object iContext);

	/**
	 * Retrieve the Unit Symbol
	 * 
	 * @return Unit Symbol
	 */
	public String getSymbol();

	/**
	 * Retrieve the Magnitude this unit is part of
	 * 
	 * @return Magnitude it belongs to
	 */
	public IKweMagnitude getMagnitude();

	/**
	 * Convert a value into this unit.
	 * 
	 * @param iValue
	 *            Value in the default magnitude unit
	 * @return Value tranwsformed
	 */
	public double convert(final double iValue);

	/**
	 * Convert a value from this unit into the default magnitude.
	 * 
	 * @param iValue
	 *            Value in the unit fo the magnitude
	 * @return Value tranwsformed inside the central unit
	 */
	public double value(final double iValue);

	/**
	 * Decode the Value for this unit
	 * 
	 * @param iValue
	 *            Input value
	 * @return Value transformed
	 */
	public Object[] decodeReal(final String iValue);
}
