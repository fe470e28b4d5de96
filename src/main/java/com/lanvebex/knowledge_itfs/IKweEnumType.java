package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * A type whose possible values are the strings returned by getValues.
 */
public interface IKweEnumType extends IKweType {
	
	/**
	 * Get the enum possible values of the enum entry.
	 * 
	 * @return the list of enum possible values .
	 */
	List<String> getValues();

}
