package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweUnit;

/**
 * A unit of a magnitude; factor is the value of one of this unit in the magnitude's default unit.
 */
public class KweUnit implements IKweUnit {

	private final String _name;
	private final String _symbol;
	private final IKweMagnitude _magnitude;
	private final double _factor;

	public KweUnit(String name, String symbol, IKweMagnitude magnitude, double factor) {
		_name = name;
		_symbol = symbol;
		_magnitude = magnitude;
		_factor = factor;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public String getNLSName(Object iContext) {
		return _name;
	}

	@Override
	public String getSymbol() {
		return _symbol;
	}

	@Override
	public IKweMagnitude getMagnitude() {
		return _magnitude;
	}

	@Override
	public double convert(double iValue) {
		return iValue / _factor;
	}

	@Override
	public double value(double iValue) {
		return iValue * _factor;
	}

	/**
	 * Reads a number, optionally followed by this unit's symbol, and gives {value in the default
	 * unit, this unit}.
	 */
	@Override
	public Object[] decodeReal(String iValue) {
		String text = iValue.trim();
		if (text.endsWith(_symbol)) text = text.substring(0, text.length() - _symbol.length()).trim();
		return new Object[] { value(Double.parseDouble(text)), this };
	}
}
