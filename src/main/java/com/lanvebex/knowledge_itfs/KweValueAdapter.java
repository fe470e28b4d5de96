/*
 * Gives IKweValue implementations a default behaviour: the typed getters throw KweValueException,
 * the setters return false, and subclasses supply valuateInternal. valuate, valuateOrSetToNULL and
 * valuateWithErrors all go through valuateInternal, and observers are notified only on success.
 * invokeMethod finds a method by name by walking from getType() up through the father types. It
 * picks the single signature that fits the argument count and passes this value as the first
 * argument.
 */
package com.lanvebex.knowledge_itfs;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Simple adapter for IKweValue implementations. This provide a default
 * implementation for some methods that depend on its implementation.
 * 
 */
public abstract class KweValueAdapter implements IKweValue {
	/**
	 * Starts as the shared immutable empty set, so values without listeners allocate nothing;
	 * registerObserver swaps in a HashSet before the first add.
	 */
	private Set<IKweValueListener> _observers = Collections.emptySet();
	
	public IKweType getType() {
		return null;
	}

	/**
	 * Observers hear of a change only when valuateInternal reports success; a false result
	 * notifies no one.
	 */
	public final boolean valuate(IKweValue value) {
		boolean result = valuateInternal(value);
		if(result) {
			notifyObservers();
		}
		return result;
	}

	protected abstract boolean valuateInternal(IKweValue value);
	
	public boolean valuateOrSetToNULL(IKweValue value) {
		boolean res = false;
		// A null value, an untyped value, or one whose type is not a kind of this value's type all
		// lead to valuate(null) rather than a typed assignment.
		if(value==null || value.getType()==null || !value.getType().isaKindOf(getType())) {
			res = valuate(null);
		}
		else {
			res = valuate(value);
		}
		return res;
	}
	
	public boolean valuateWithErrors(IKweValue value) {
		boolean res = valuate(value);
		if(!res) {
			// On failure, the error manager and error classes are looked up by name and kweThrow
			// is called with a "Valuate failed" error; any exception here is swallowed, so the
			// boolean from valuate is still returned.
			try {
				Class<?> errMgrCls = Class.forName("com.lanvebex.knowledge_impls.KweErrorManager");
				Method m = errMgrCls.getMethod("getManager");
				Object errMgr = m.invoke(null);
				Class<?> errCls = Class.forName("com.lanvebex.knowledge_impls.KweEvaluationError");
				Constructor<?> ctor = errCls.getConstructor(new Class[]{java.lang.String.class});
				Object err =  ctor.newInstance("Valuate failed");
				Class<?> cls = Class.forName("com.lanvebex.knowledge_impls.KweError");
				m = errMgrCls.getMethod("kweThrow", new Class[]{cls});
				m.invoke(errMgr, err);
			}
			catch(Exception e) {
				// error reporting is best effort
			}
		}
		return res;
	}
	
	public String asString() {
		return null;
	}

	public boolean isNull() {
		return false;
	}

	public boolean isSet() {
		return true;
	}

	public boolean booleanValue() throws KweValueException {
		throw new KweValueException("not a boolean value");
	}

	public IKweInstance instanceValue() throws KweValueException {
		throw new KweValueException("not an instance value");
	}

	public int intValue() throws KweValueException {
		throw new KweValueException("not an int value");
	}

	public double realValue() throws KweValueException {
		throw new KweValueException("not a real value");
	}

	public String stringValue() throws KweValueException {
		throw new KweValueException("not a string value");
	}

	public Date dateValue() throws KweValueException {
		throw new KweValueException("not a date value");
	}

	public boolean setBooleanValue(boolean value) {
		return false;
	}

	public boolean setInstanceValue(IKweInstance raw) {
		return false;
	}

	public boolean setIntValue(int value) {
		return false;
	}

	public boolean setRealValue(double value) {
		return false;
	}

	public boolean setStringValue(String value) {
		return false;
	}

	public boolean setDateValue(Date value) {
		return false;
	}

	protected boolean compareNotNull(IKweValue next) {
		throw new RuntimeException("IKweValue.compareNotNull not implemented : "+getClass());
	}

	public boolean compare(IKweValue next) {
		// Two null values compare equal, and a null never equals a non-null; only two non-null
		// values reach compareNotNull, which subclasses must override.
		if(this.isNull()) {
			return next == null || next.isNull();
		}
		else {
			return next != null && !next.isNull() && compareNotNull(next);
		}
	}

	/**
	 * KweInterfacesServices.compare tests the result against exactly -1 and 1 for LT and GT, so
	 * overrides should return -1, 0 or 1.
	 */
	public int sortCompare(IKweValue next) {
		throw new RuntimeException("IKweValue.sortCompare not implemented : "+getClass());
	}

	public IKweValue invokeMethod(String name, Object ctx, IKweValue[] args) throws KweEvaluationException {
		IKweValue result = null;
		IKweValue[] actualArgs = null;
		boolean done = false;
		IKweType type = getType();
		if(type != null) {
			// Loop of the hierarchy
			for(IKweType ct = type; ct != null && !done; ct = ct.getFatherType()) {
				// getMethods(false) reads only this level's own methods, and the search stops at
				// the first level that has a match, so a subtype's method hides its father's.
				Map<String,Set<IKweSignature>> methods = ct.getMethods(false);
				if(methods != null && methods.containsKey(name)) {
					Set<IKweSignature> sgnList = methods.get(name);
					IKweSignature signature = null;
					Iterator<IKweSignature> iter = sgnList.iterator();
					// Gets the corresponding signature
					int nbarg = args!=null ? args.length : 0;
					while(iter.hasNext()) {
						IKweSignature candidate = iter.next();
						// The receiver counts as an argument: for two passed args, a fixed
						// signature must declare 3, while a varargs one may declare up to 4.
						if(candidate.getArgs() != null && 
								((!candidate.isVarArgs() && candidate.getArgs().length == nbarg+1) ||
								(candidate.isVarArgs() && candidate.getArgs().length <= nbarg+2))) {
							// Dispatch required
							if(signature == null) {
								signature = candidate;
							}
							else {
								// Two fitting signatures on the same level are an error rather
								// than being ranked.
								throw new KweEvaluationException("Multiple methods for "+type.getName()+"."+name);
							}
						}
					}
					// Find a match : execute the method
					if(signature != null) {
						if(actualArgs == null) {
							actualArgs = new IKweValue[nbarg+1];
							actualArgs[0] = this;
							if(args != null) {
								System.arraycopy(args, 0, actualArgs, 1, nbarg);
							}
						}
						result = signature.invokeMethod(ctx, actualArgs);
						done = true;
					}
				}
			}
		}
		else {
			throw new KweEvaluationException("Unknown type in invokeMethod");
		}
		// This is reached when the name exists but no signature fits the arity, as well as when
		// the name is unknown.
		if(!done) {
			throw new KweEvaluationException("Unknown method "+name+" for type "+type.getName()+" in invokeMethod");
		}
		return result;
	}
	
	public Object getImplementationObject() {
		return null;
	}

	public void registerObserver(IKweValueListener observer) {
		if(_observers.isEmpty()) {
			_observers = new HashSet<IKweValueListener>();
		}
		_observers.add(observer);
	}
	
	public void unregisterObserver(IKweValueListener observer) {
		_observers.remove(observer);
	}
	
	private void notifyObservers() {
		try {
			// A listener that throws stops the rest of this pass; the exception is only printed,
			// so valuate still returns true.
			for(IKweValueListener observer : _observers) {
				observer.valueChanged(this);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

}
