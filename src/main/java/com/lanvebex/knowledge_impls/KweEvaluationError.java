package com.lanvebex.knowledge_impls;

/**
 * An error while evaluating: a refused valuation or a failed script.
 */
public class KweEvaluationError extends KweError {

	private static final long serialVersionUID = 1L;

	public KweEvaluationError(String message) {
		super(message);
	}

	public KweEvaluationError(String message, Throwable cause) {
		super(message, cause);
	}
}
