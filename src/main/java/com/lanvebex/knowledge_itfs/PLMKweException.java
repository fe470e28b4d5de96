/*
 * Checked exception thrown by PLMKweFactoryAdapter's unsupported create operations and by its
 * refused policy or discipline changes.
 */
package com.lanvebex.knowledge_itfs;

public class PLMKweException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public PLMKweException() {
		super();
	}
	
	public PLMKweException(String message) {
		super(message);
	}
	
	public PLMKweException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
