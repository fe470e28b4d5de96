package com.lanvebex.knowledge_itfs;

import java.util.Collection;
import java.util.Map;

/**
 * runWithTypeBuilder is not declared here. KweTenantTypeBuilder reaches it by reflection on
 * KweDictionary.
 */
public interface IKweDictionary {
	
	/**
	 * Returns a type found by its name
	 * @param context the context in which we execute the method.
	 * @param name the type name.
	 * @return the found type, null if the type is not found
	 */
	IKweType findType(Object context, String name);
	
	Collection<IKweType> getTypes(Object context);
	
	/**
	 * Find the type signature of a function with given name and arguments list
	 * 
	 * @param context the context in which we execute the method.
	 * @param name the method name.
	 * @param args the method arguments type list.
	 * @return the found method Signature, null if the method is not found
	 */
	IKweSignature findFunction(Object context, String name, IKweType[] args);
	
	Collection<IKweSignature> getSignatures(Object context);
	
	IKweValue findConstant(Object context, String name);
	
	Map<String, IKweValue> getConstants(Object context);
	
	IKweUnit findUnit(Object context, String name);
	
	/**
	 * Looks a unit up by its symbol, whereas findUnit uses its name.
	 */
	IKweUnit findUnitBySymbol(Object context, String symbol);
	
	Map<String, IKweUnit> getUnits(Object context);
	
	IKweMagnitude findMagnitude(Object context, String name);
	
	Map<String, IKweMagnitude> getMagnitudes(Object context);
	
	void loadLibrary(Object context, String name);
	
	void addTypesToBuild(Object context, Class<?>[] types);

}
