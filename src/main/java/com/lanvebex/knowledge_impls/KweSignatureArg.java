/*
 * Holds a fixed name, type and mode for one signature slot; the mode string is stored as given,
 * with no check against the known modes.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweSignatureArg;
import com.lanvebex.knowledge_itfs.IKweType;

/**
 * One slot of a signature: the return value or a parameter.
 */
public class KweSignatureArg implements IKweSignatureArg {

	private final String _name;
	private final IKweType _type;
	private final String _mode;

	public KweSignatureArg(String name, IKweType type, String mode) {
		_name = name;
		_type = type;
		_mode = mode;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public IKweType getType() {
		return _type;
	}

	@Override
	public String getMode() {
		return _mode;
	}
}
