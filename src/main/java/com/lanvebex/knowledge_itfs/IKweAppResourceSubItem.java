package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * One part of a resources item.
 * 
 */
public interface IKweAppResourceSubItem {
	
	/**
	 * Gets the unique identifier of the resource item.
	 *
	 * @param context the current context.
	 * @return the unique identifier of the resource item.
	 */
	String getId(Object context) throws Exception;

	/**
	 * Tell if the resource is defined.
	 *
	 * @param context the current context.
	 * @return true if the resource associated to the current resource item is defined.
	 */
	boolean isResourceSet(Object context) throws Exception;

	/**
	 * Gets the file name of the resource associated to the resource item.
	 *
	 * @param context the current context.
	 * @return the file name of the resource if some resource is defined, null otherwise.
	 */
	String getResource(Object context) throws Exception;

	/**
	 * Returns criterion values for the given criterionNames. Called with no names, Java passes an
	 * empty array rather than null.
	 */
	List<IKweAppResourceCriterionValue> getCriterionValues(Object context, String... criterionNames)
			throws Exception;

}
