package com.lanvebex.knowledge_itfs;

/**
 * One criterion of a resource item in a resources table.
 */
public interface IKweAppResourceCriterion {

	/**
	 * Name of the resource criterion
	 *
	 * @return name of the resource criterion
	 */
	String getName();
	
	/**
	 * The type of the resource criterion
	 *
	 * @param context the context in which we execute the method
	 * @return the type of the resource criterion
	 */
	IKweType getType(Object context);
	
	/**
	 * The opening parameter from the setup data that defines this criterion.
	 */
	IKweOpeningParameter getDefinition();
}
