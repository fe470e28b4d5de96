/*
 * Base for instance extensions: each public entry point forwards to a protected hook. By default
 * reads give null, writes give 1 and no types are supported.
 */
package com.lanvebex.knowledge_itfs;

public class KweInstanceExtensionAdapter implements IKweInstanceExtension {
		
	public KweInstanceExtensionAdapter() {
	}
	
	// Attribute values
	
	public final IKweValue getValue(Object ctx, String attributeName) {
		return getValueInternal(ctx, attributeName);
	}
	/**
	 * Context-free overloads let subclasses override without handling the context.
	 */
	protected IKweValue getValueInternal(Object ctx, String attributeName) {
		return getValueInternal(attributeName);
	}
	protected IKweValue getValueInternal(String attributeName) {
		return null;
	}

	public final int setValue(Object ctx, String attributeName, IKweValue value) {
		return setValueInternal(ctx, attributeName, value);
	}
	protected int setValueInternal(Object ctx, String attributeName, IKweValue value) {
		return setValueInternal(attributeName, value);
	}
	protected int setValueInternal(String attributeName, IKweValue value) {
		// 1 means refused, so the instance adapter tries the next extension.
		return 1; // Nothing
	}
	
	// Supported types
	
	public final IKweType[] listSupportedTypes() {
		return listSupportedTypesInternal();
	}
	protected IKweType[] listSupportedTypesInternal() {
		return null;
	}

	
	
}
