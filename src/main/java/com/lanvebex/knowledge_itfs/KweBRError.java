/*
 * Abstract base whose subclasses report their collected errors as a list of Throwable.
 */
package com.lanvebex.knowledge_itfs;

import java.util.List;

public abstract class KweBRError {
	public abstract List<Throwable> getErrors();
}
