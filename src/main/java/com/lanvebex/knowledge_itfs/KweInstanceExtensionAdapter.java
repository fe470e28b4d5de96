package com.lanvebex.knowledge_itfs;

/**
 * Default extension: the getter gives null and the setter gives 1, which makes the owning instance
 * move on to the next extension.
 */
public class KweInstanceExtensionAdapter implements IKweInstanceExtension {
		
	public KweInstanceExtensionAdapter() {
	}
	
	//     ___      _   _____     _            
	//    / _ \___ | |_|___  /   _| |_ ___  ___
	//   / /_)/ _ \| __|  / / | | | __/ _ \/ __|
	//  / ___/ (_) | |_  / /| |_| | ||  __/\__ \
	//  \/    \___/ \__|/_/  \__,_|\__\___||___/
	                                         
	//     _   _        _ _           ___       _               
	//    /_\ | |_ _ __(_) |__  ___  / __\__ _| | ___   ___  ___ 
	//   //_\\| __| '__| | '_ \\ \ \/ /  / _` | |/ _ \ / _ \/ __|
	//  /  _  \ |_| |  | | |_) |>  </ /__ (_| | | (_) |  __/\__ \                       
	//  \_/ \_/\__|_|  |_|_.__//_/\_\____/\__,_|_|\___/ \___||___/
	
	public final IKweValue getValue(Object ctx, String attributeName) {
		return getValueInternal(ctx, attributeName);
	}
	/**
	 * Subclasses may override either the context-aware form or the shorter one; by default the
	 * context is dropped.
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
		return 1; // Nothing
	}
	
	//   / ___       _____     _            
	//   \ \ _   _  |___  /   _| |_ ___  ___
	//    \ \ | | |   / / | | | __/ _ \/ __|
	//  /\_/ / |_| |  / /| |_| | ||  __/\__ \
	//  \___/ \__,_| /_/  \__,_|\__\___||___/
	                                      
	//    ___                            _   
	//   / __\   _ _ __   ___  ___   __| |_ 
	//  / / | | | | '_ \ / _ \/ __| / _` | __|
	// / /__| |_| | |_) |  __/\__ \| (_| | |_ 
	// \____/\__,_| .__/ \___||___(_)__,_|\__|
	///             
	
	public final IKweType[] listSupportedTypes() {
		return listSupportedTypesInternal();
	}
	protected IKweType[] listSupportedTypesInternal() {
		return null;
	}

	
	
}
