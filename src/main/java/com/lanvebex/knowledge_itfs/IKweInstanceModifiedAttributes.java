package com.lanvebex.knowledge_itfs;

import java.util.Set;

/** Base interface to be implemented by any class that can build an inheritance mechanism. If some upper levels of objects are in charge of implementing attributes and operations defined in some lower parts of the inheritance hierarchy,
 * this interface is the key for the Application Server to record if a method is implemented by some component that is an extension or not <br>
 *  */
public interface IKweInstanceModifiedAttributes {

	/** This method lists the names of the modified attributes. Some of them might be dynamic attributes
	 * @return the list of the modified attributes (in the instance, possibly inherited from extension)*/
	Set<String> getModifiedAttributeNames();

	/** This method lists the extensions that have been fully added in the instance 
	 * @return The set of added extensions (extension instances with all their attributes)*/
	Set<IKweType> getAddedExtensions();
}
