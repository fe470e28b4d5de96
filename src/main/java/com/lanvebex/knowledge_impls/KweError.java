package com.lanvebex.knowledge_impls;

/**
 * An error of the engine, recorded by KweErrorManager.
 */
public class KweError extends Exception {

	private static final long serialVersionUID = 1L;

	public KweError(String message) {
		super(message);
	}

	public KweError(String message, Throwable cause) {
		super(message, cause);
	}
}
