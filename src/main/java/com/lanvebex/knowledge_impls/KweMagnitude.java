package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweUnit;

/**
 * A magnitude and its units. The first unit is both the MKS unit and the storage unit.
 */
public class KweMagnitude implements IKweMagnitude {

	private final String _name;
	private final int[] _mks;
	private final IKweUnit[] _units;

	/**
	 * units holds {name, symbol, factor} triples, the factor giving the unit's value in the first
	 * unit.
	 */
	public KweMagnitude(String name, int[] mks, Object[][] units) {
		_name = name;
		_mks = mks;
		_units = new IKweUnit[units.length];
		for (int i = 0; i < units.length; i++) {
			_units[i] = new KweUnit((String) units[i][0], (String) units[i][1], this, ((Number) units[i][2]).doubleValue());
		}
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public IKweUnit[] getUnits() {
		return _units;
	}

	@Override
	public int[] getMKS() {
		return _mks;
	}

	@Override
	public double getEpsilon() {
		return 1e-9;
	}

	@Override
	public IKweUnit getMKSUnit() {
		return _units[0];
	}

	@Override
	public IKweUnit getStorageUnit() {
		return _units[0];
	}
}
