package com.lanvebex.knowledge_itfs;

/**
 * KweTypeBase.createNewObject passes its own type name as typeName and returns the result
 * unchanged.
 */
public interface IKweDelegateInstanciation {

	/** Create a new instance, based on the type given as parameter.
	 * This method can be used to create in an applicative object as well as a KweObject
	 */
	IKweInstance createNewObject(Object context, IKweInstance instance, String propId, String typeName, KweInstanciationContext instanciationContext);

}
