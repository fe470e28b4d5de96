package com.lanvebex.knowledge_itfs;

/**
 * Observers are added through IKweValue.registerObserver; valueChanged returns an int.
 */
public interface IKweValueListener {
	/** Value has changed
	 * @param iValue value that has changed
	 */
	public int valueChanged(IKweValue iValue);
	
}
