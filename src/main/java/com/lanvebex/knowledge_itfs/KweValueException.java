/*
 * Checked exception thrown by KweValueAdapter's typed getters when a value is not of the requested
 * kind.
 */
package com.lanvebex.knowledge_itfs;

/**
 * Exception for IKweValue execution
 */
public class KweValueException extends KweEvaluationException {
	
	private static final long serialVersionUID = 1L;

	public KweValueException() {
		super();
	}
	public KweValueException(String message) {
		super(message);
	}
	
}
