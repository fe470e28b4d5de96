package com.lanvebex.knowledge_itfs;

/**
 * 
 * Simple adapter for signature methods; executeInternal returns null by default
 */
public class KweSignatureMethodAdapter implements IKweSignatureMethod {
	
	/**
	 * Final, so subclasses supply behaviour by overriding executeInternal, which returns null by
	 * default.
	 */
	public final IKweValue execute(Object ctx, IKweValue[] args) throws KweEvaluationException {
		return executeInternal(ctx,args);
	}
	
	protected IKweValue executeInternal(Object ctx, IKweValue[] args) throws KweEvaluationException {
		return null;
	}
}
