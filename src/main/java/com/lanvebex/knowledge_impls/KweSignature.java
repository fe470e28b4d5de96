/*
 * Describes a callable by name, an ordered array of argument slots, a varargs flag and an optional
 * body, and forwards calls to that body. The first constructor takes the slots ready-made. The
 * second derives them from types and puts an Out return slot first. invokeMethod passes the
 * context and values to the body unchanged.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweSignature;
import com.lanvebex.knowledge_itfs.IKweSignatureArg;
import com.lanvebex.knowledge_itfs.IKweSignatureMethod;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweEvaluationException;

/**
 * Signature of a method or function. Slot 0 of the arguments is the return value; the body gets
 * the receiver, if any, at index 0 of the values.
 */
public class KweSignature implements IKweSignature {

	private final String _name;
	private final IKweSignatureArg[] _args;
	private final boolean _varArgs;
	private final IKweSignatureMethod _method;
	private int _rankOfOptionalArguments = 0;

	public KweSignature(String name, IKweSignatureArg[] args, boolean varArgs, IKweSignatureMethod method) {
		_name = name;
		// The array is kept, not copied, and getArgs returns this same array, so a caller's
		// changes show through.
		_args = args;
		_varArgs = varArgs;
		_method = method;
	}

	/**
	 * A plain signature from types: the return type, then each parameter's type, all In.
	 */
	public KweSignature(String name, IKweSignatureMethod method, IKweType returnType, IKweType... parameterTypes) {
		// One extra slot holds the return value: with two parameter types the array has length 3,
		// with slot 0 for the return, then arg1 and arg2.
		this(name, new IKweSignatureArg[parameterTypes.length + 1], false, method);
		_args[0] = new KweSignatureArg("return", returnType, IKweSignatureArg.Mode_Out);
		for (int i = 0; i < parameterTypes.length; i++) {
			_args[i + 1] = new KweSignatureArg("arg" + (i + 1), parameterTypes[i], IKweSignatureArg.Mode_In);
		}
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public IKweSignatureArg[] getArgs() {
		return _args;
	}

	@Override
	public boolean isVarArgs() {
		return _varArgs;
	}

	@Override
	public IKweType getReturnType() {
		// Slot 0's type is returned whatever its mode; a null or empty array gives null.
		return _args == null || _args.length == 0 ? null : _args[0].getType();
	}

	@Override
	public void setRankOfOptionalArguments(int i) {
		_rankOfOptionalArguments = i;
	}

	@Override
	public int getRankOfOptionalArguments() {
		return _rankOfOptionalArguments;
	}

	@Override
	public IKweSignatureMethod getMethod() {
		return _method;
	}

	@Override
	public IKweValue invokeMethod(Object context, IKweValue[] args) throws KweEvaluationException {
		// A signature built without a body fails here with its name in the message.
		if (_method == null) throw new KweEvaluationException("No body for " + _name);
		return _method.execute(context, args);
	}
}
