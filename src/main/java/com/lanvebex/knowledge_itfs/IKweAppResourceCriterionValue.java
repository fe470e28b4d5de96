package com.lanvebex.knowledge_itfs;

/**
 * Value of the criterion of a resource item in a resources table.
 *
 */
public interface IKweAppResourceCriterionValue {

	/**
	 * The resource criterion name
	 *
	 * @param context the current context
	 * @return the criterion name.
	 * @throws Exception Global Exception
	 */
	String getName(Object context) throws Exception;

	/**
	 * The resource criterion value
	 *
	 * @param context the current context
	 * @return the criterion value.
	 * @throws Exception Global Exception
	 */
	IKweValue getValue(Object context) throws Exception;
	
	/**
	 * Check if the resource criterion value is part of the list of authorized values (checkbox is 'checked')
	 *
	 * @param context the current context
	 * @param criterionValue The criterion value we want to check
	 * @return true if the resource criterion value is part of the list of authorized values.
	 * @throws Exception Global Exception
	 */
	boolean checkAuthorizedValue(Object context, IKweValue criterionValue) throws Exception;
}
