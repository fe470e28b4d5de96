/*
 * Describes a callable and invokes it with evaluated argument values.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweSignature {

	/** Returns the name of the method */
	String getName();

	/**
	 * findMethod in KweTypeBase skips slot 0 as the return value and matches parameters from slot
	 * 1.
	 */
	IKweSignatureArg[] getArgs();

	boolean isVarArgs();

	IKweType getReturnType();

	public void setRankOfOptionalArguments(int i);

	public int getRankOfOptionalArguments();

	public IKweSignatureMethod getMethod();

	IKweValue invokeMethod(Object context, IKweValue[] args) throws KweEvaluationException;
}
