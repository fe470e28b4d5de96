/*
 * Base context whose proxy and argument lookups return null unless a subclass overrides them.
 */
package com.lanvebex.knowledge_itfs;

public class KweInstanciationContext {

	protected KweInstanciationContext() {
	}

	public IKweInstance retrieveProxy() {
		return null;
	}

	public IKweValue retrieveArgument(int i, String name) {
		return null;
	}
}
