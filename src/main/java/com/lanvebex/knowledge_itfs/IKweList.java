/*
 * Index-based list of values with lookup, insertion, reordering, replacement and removal; mutators
 * report success as a boolean.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweList {

	// Accessors
	int GetSize();
	IKweValue GetItem(int iIndex);
	int FindItem(IKweValue iSearchValue);
	int FindItem(IKweValue iSearchValue, int iStartIndex);

	// Methods
	boolean ReorderItem(int desIndex, int srcIndex);
	boolean InsertItem(int iIndex,IKweValue iValue);
	boolean ReplaceItem(int iIndex,IKweValue iValue);
	boolean RemoveItem(int iIndex);
	boolean RemoveAll();
}
