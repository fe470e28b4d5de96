/*
 * Subclasses build types a dictionary lacks and complete types for a tenant; runWithTypeBuilder
 * reflectively calls KweDictionary's runWithTypeBuilder on the service dictionary to run a task.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweDictionary;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

/**
 * Element of a type that depends on a user tenant.
 *
 */
public abstract class KweTenantTypeBuilder {
	public abstract IKweType buildTypeIfNotFound(Object context, IKweDictionary dictionary, String typeName);
	public abstract void completeType(Object context, IKweDictionary dictionary, IKweType type);
	
	public static void runWithTypeBuilder(String tenantName, Object context, Runnable runnable) {
		IKweDictionary dictionary = KweInterfacesServices.getKweDictionary();
		try {
		Class.forName("com.lanvebex.knowledge_impls.KweDictionary").getMethod("runWithTypeBuilder", String.class, Object.class, Runnable.class).invoke(dictionary,tenantName, context, runnable);
		}catch(Exception e) {
			// Failures are only printed, so the runnable may not run and the caller is not told.
			e.printStackTrace();
		}
	}
}
