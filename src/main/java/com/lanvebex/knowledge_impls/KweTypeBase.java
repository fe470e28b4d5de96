package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweDelegateInstanciation;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweSignature;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweInstanciationContext;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base class of a KweType; ownership of the mechanisms for evaluation of values, instantiation and possibly execution of methods.
 *
 */
public abstract class KweTypeBase implements IKweType {

	

	protected KweTypeBase() {
	}
	
	// Data members
	@Override
	public abstract String getName();
	@Override
	public abstract IKweType getFatherType();
	
	// Methods for the construction of a type
	public abstract String[] getAcceptedCasts();
	
	
	protected abstract Method getInstantiateMethod();

	protected abstract IKweDelegateInstanciation getNewObjectMethod(Object context);

	
	// Extension
	public abstract Class<?> getJavaClass();

	public abstract boolean addMethod(IKweSignature signature);
	

	@Override
	public String toString() {
		return getName();
	}
	
	/** Gets a string to present the type in the UI. If there is an NLS entry, the type's name is the name of the Data Model Entry, of stereotype "kweType".
	 * The NLS name will typically be the same name but with an added "Kwe" prefix. */
	@Override
	public String getNLSName(Object context)
	{
		return this.getName() + " (undefined NLS)";
	}

	/**
	 * A type matches itself by name, and a type named UndefinedType matches any target. Otherwise
	 * the father chain is walked, and at the root only a target named UndefinedType matches. A
	 * null target is never a match.
	 */
	@Override
	public boolean isaKindOf(IKweType type) {
		if (type == null) return false;
		
		String name = this.getName();
		if(name.equals(type.getName())) return true;
		if(name.equals("UndefinedType")) return true;
		
		// Try the father type
		IKweType ftype = this.getFatherType();
		if (ftype != null) return ftype.isaKindOf(type);

		// if this has no father, then we're at the top of the hierarchy and there's an issue : we're not kind of type but is this not type UndefinedType ?
		return (type.getName().equals("UndefinedType"));
	}

	/**
	 * Walks the chain by name. Unlike the overload, UndefinedType on either side counts only once
	 * the walk reaches a type with no father.
	 */
	@Override
	public boolean isaKindOf(String typeName) {
		if (typeName == null) return false;
		
		String name = this.getName();
		if(name.equals(typeName)) return true;
		
		// Try the father type
		IKweType ftype = this.getFatherType();
		if (ftype == null) {
			return ((name.equals("UndefinedType")) || (typeName.equals("UndefinedType")));
		} 

		return ftype.isaKindOf(typeName);
	}

	/**
	 * True if the given type is a kind of one of this type's accepted casts, or of an ancestor's
	 * casts. A null cast array counts as empty.
	 */
	@Override
	public final boolean canBeValuatedWith(IKweType type) {
		if (type == null) return false;
		if(type.getName().equals("UndefinedType")) return true; // a value from an undefined type can be empty

		String[] acceptedcasts = this.getAcceptedCasts();
		
		int nbTypes = ((acceptedcasts == null)?0:acceptedcasts.length);
		
		int j;
		for(j=0; j < nbTypes; j++) {
			// One of this type kind of accepted cast is OK and will return true
			// Ex : accepted casts = Any, Integer, Real, Real.Force : this.getAcceptedCasts()
			//      type = Integer will return false;
			//      type = Real will return true;
			if (type.isaKindOf(acceptedcasts[j])) return true;
		}
		
		// No accepted cast match, last chance is the father type
		IKweType fatherType = this.getFatherType();
		if (fatherType != null) return fatherType.canBeValuatedWith(type);
		
		return false;
	}

	/** Creates a new value of the type. The value is allocated In the context given as argument. 
	 * <br> If a native object is provided, it is used to create the value. 
	 * <br> If the type is compatible with an attribute, then the attribute value is initialized to 0 if the attribute is a Feature, or left unvaluated. */
	@Override
	public final IKweValue createValue(Object context, Object nativeValue) {
		IKweValue ret = this.createValueInternal(context, nativeValue, true);
		// Only non-list Feature types get valuate(null) after creation. List features keep what
		// the instantiate method returned.
		if (ret != null && this.isaKindOf("Feature")) {
			if (!this.isaKindOf("List")) ret.valuate(null);
		}
		return ret;
	}
	
	@Override
	public final IKweValue createNonNullValue(Object context, Object nativeValue) {
		return this.createValueInternal(context, nativeValue, false);
	}

	
	/**
	 * The instantiate method is invoked statically with a null receiver. A three-parameter method
	 * gets (context, type, nativeValue) and any other gets (type, nativeValue). Any exception,
	 * including a failed cast, yields null.
	 */
	protected IKweValue createValueInternal(Object context, Object nativeValue, boolean isNullValue) {
		IKweValue ret = null;
		
		Method m = getInstantiateMethod();
		if (m != null) {
			try {
		        if (m.getParameterTypes().length==3)
		        	// this is an Entity
		        	ret = (IKweValue)m.invoke(null, context, this, nativeValue);
		        else
		        	ret = (IKweValue)m.invoke(null, this, nativeValue);
				
			} catch (Exception e) {
				ret = null;
			}
			
		}
		
		if (ret != null) ret.getType();

		return ret;
	}

	@Override
	public final IKweInstance createNewObject(Object context, IKweInstance parent, String strProposedId, final KweInstanciationContext instanciationContext) {
		IKweInstance ret = null;
		
		// With no delegate the result is null. The delegate gets this type's name, not the type
		// itself.
		IKweDelegateInstanciation d = getNewObjectMethod(context);
		if (d != null) {
			ret = d.createNewObject(context, parent, strProposedId, this.getName(), instanciationContext);
		}

		// No id or the caller is responsible of the instanciation (the creation has been delegated)
		return ret;
	}

	/**
	 * Searches this type, then each father, for a signature named methodName that fits argTypes.
	 * The first fit wins, so a subtype's method hides its father's. A null argTypes means no
	 * arguments.
	 */
	IKweSignature findMethod(Object context, String methodName, IKweType[] argTypes) {
		boolean found = false;
		IKweSignature ret = null;
		
		IKweType pt = this;
		
		for(; (pt != null) && !found; pt = pt.getFatherType()) {
			Map<String,Set<IKweSignature>> ms = pt.getMethods(false);
			if ((ms == null) || !ms.containsKey(methodName)) continue;

			// There is some methods with the same name
			for(Iterator<IKweSignature> it=ms.get(methodName).iterator(); it.hasNext();) {
				IKweSignature sigif = it.next();
				if (sigif.getArgs() == null) continue; // this is not a sig of a function
				
				int nbArg;
				int iArg;
				
				// Ignores the return value when counting arguments
				iArg = sigif.getArgs().length - 1;
				if (sigif.isVarArgs()) iArg -= 2; // The last parameter is ignored in normal cases but may be added in the arguments as an undefined value
				if (sigif.getRankOfOptionalArguments() > 0) iArg = Math.min(sigif.getRankOfOptionalArguments() - 1, iArg);
				nbArg = (argTypes == null ? 0 : argTypes.length);

				boolean ok = false;
				// The number of parameters must fit in the signature given (neither varargs or optionals)
				if (!sigif.isVarArgs() && sigif.getRankOfOptionalArguments() == 0 && (iArg == nbArg)) ok = true;
				// The number of parameters must fit in the signature given (only optionals)
				if (!sigif.isVarArgs() && sigif.getRankOfOptionalArguments() > 0 && (iArg <= nbArg && nbArg <= sigif.getArgs().length - 1)) ok = true;
				// The number of parameters must fit in the signature given (less optional or hidden parameters)
				if (sigif.isVarArgs() && (iArg <= nbArg)) ok = true;
				// All parameters must be of the same kind or sub kind
				if (ok) {
					// Each parameter is of the same type as the equivalente parameter in the signature;
					// the extra arguments of a varargs call as its last parameter
					int iParam = (sigif.isVarArgs() ? sigif.getArgs().length - 2 : nbArg - 1);

					int i;
					for(i=0; i < nbArg; i++) {
						if (!argTypes[i].isaKindOf(sigif.getArgs()[(i > iParam ? iParam : i)+1].getType())) break;
					}
					// Reached only when no argument failed. Setting found also ends the walk up
					// the hierarchy.
					if (i == nbArg) {
						found = true;
						ret = sigif;
						break;
					}
				}
			} // End of loop on methods having name methodName

		} // end of loop on type hierarchy
		
		return ret;
	}

	/** To be overridden optionally by specialized KweTypeBase */
	public KweTenantTypeBuilder getTypeBuilderIfAny(String tenantName) {return null;}

	/** To be overridden optionally by extension type */
	public boolean isExtension()
	{
		return false;
	}
}
