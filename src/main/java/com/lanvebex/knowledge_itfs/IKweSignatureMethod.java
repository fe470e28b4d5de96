/*
 * Executes a function body on evaluated arguments, possibly throwing KweEvaluationException.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweSignatureMethod {

	IKweValue execute(Object context, IKweValue[] args) throws KweEvaluationException;
}
