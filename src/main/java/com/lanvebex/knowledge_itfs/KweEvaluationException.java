/*
 * Checked exception declared by IKweValue.invokeMethod; its constructors match Exception's,
 * including one that wraps a cause.
 */
package com.lanvebex.knowledge_itfs;

public class KweEvaluationException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public KweEvaluationException() {
		super();
	}
	
	public KweEvaluationException(String message) {
		super(message);
	}
	
	public KweEvaluationException(String message, Throwable cause) {
		super (message, cause);
	}
}
