package com.lanvebex.knowledge_impls;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the errors thrown to it; the business-rule services read and clear them.
 */
public class KweErrorManager {

	private static final KweErrorManager _manager = new KweErrorManager();

	private final List<KweError> _errors = new ArrayList<>();

	public static KweErrorManager getManager() {
		return _manager;
	}

	public synchronized void kweThrow(KweError error) {
		_errors.add(error);
	}

	public synchronized List<Throwable> getErrors() {
		return new ArrayList<>(_errors);
	}

	public synchronized void clear() {
		_errors.clear();
	}
}
