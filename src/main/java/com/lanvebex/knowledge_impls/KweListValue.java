/*
 * List value backed by an ArrayList held as the inherited value, exposed through IKweList with
 * indexes from 1 that each method shifts to 0 before touching the list. An index out of range
 * gives null or false instead of an exception. Construction and copy each take a new ArrayList of
 * the given items. Comparison walks the two lists item by item. The nested Size and GetItem
 * classes are method bodies for the List type, reading the list through IKweList.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweList;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweEvaluationException;
import com.lanvebex.knowledge_itfs.KweSignatureMethodAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List value; indexes start at 1. Clearing it empties it.
 */
public class KweListValue extends KweValue implements IKweList {

	public KweListValue(IKweType type, Collection<IKweValue> items) {
		// A null collection gives an empty list, so items() is never null after construction.
		super(type, items == null ? new ArrayList<IKweValue>() : new ArrayList<>(items));
	}

	@SuppressWarnings("unchecked")
	public static KweListValue instantiate(IKweType type, Object nativeValue) {
		return new KweListValue(type, (Collection<IKweValue>) nativeValue);
	}

	@SuppressWarnings("unchecked")
	private List<IKweValue> items() {
		return (List<IKweValue>) _value;
	}

	@Override
	protected Object cleared() {
		return new ArrayList<IKweValue>();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object copy(Object object) {
		return new ArrayList<>((Collection<IKweValue>) object);
	}

	@Override
	protected boolean compareNotNull(IKweValue next) {
		List<?> other = (List<?>) next.getImplementationObject();
		// Equal lists need the same size and items equal pairwise by each item's own compare.
		if (other.size() != GetSize()) return false;
		for (int i = 0; i < other.size(); i++) {
			if (!items().get(i).compare((IKweValue) other.get(i))) return false;
		}
		return true;
	}

	@Override
	public int sortCompare(IKweValue next) {
		List<?> other = (List<?>) next.getImplementationObject();
		// The first differing item decides the order. When one list is a prefix of the other, the
		// shorter sorts first, so [1,2] against [1,2,3] gives signum(2-3) = -1.
		for (int i = 0; i < Math.min(GetSize(), other.size()); i++) {
			int r = items().get(i).sortCompare((IKweValue) other.get(i));
			if (r != 0) return r;
		}
		return Integer.signum(GetSize() - other.size());
	}

	@Override
	public String asString() {
		return items().toString();
	}

	@Override
	public int GetSize() {
		return items().size();
	}

	@Override
	public IKweValue GetItem(int iIndex) {
		return iIndex < 1 || iIndex > GetSize() ? null : items().get(iIndex - 1);
	}

	@Override
	public int FindItem(IKweValue iSearchValue) {
		return FindItem(iSearchValue, 1);
	}

	/** Gives the index of the first equal item from iStartIndex on, or 0. */
	@Override
	public int FindItem(IKweValue iSearchValue, int iStartIndex) {
		// Start indexes below 1 are raised to 1. A result of 0 means not found, since valid
		// indexes start at 1.
		for (int i = Math.max(iStartIndex, 1); i <= GetSize(); i++) {
			if (items().get(i - 1).compare(iSearchValue)) return i;
		}
		return 0;
	}

	@Override
	public boolean ReorderItem(int desIndex, int srcIndex) {
		if (GetItem(desIndex) == null || GetItem(srcIndex) == null) return false;
		// Removes the source, then inserts at the destination. Moving 1 to 3 in [a,b,c] gives
		// [b,c] and then [b,c,a]. Because both indexes were checked against the size before
		// removal, desIndex-1 is still a valid insert position.
		items().add(desIndex - 1, items().remove(srcIndex - 1));
		return true;
	}

	@Override
	public boolean InsertItem(int iIndex, IKweValue iValue) {
		// Size+1 appends: on a 3-item list, 4 appends and 5 is refused.
		if (iIndex < 1 || iIndex > GetSize() + 1) return false;
		items().add(iIndex - 1, iValue);
		return true;
	}

	@Override
	public boolean ReplaceItem(int iIndex, IKweValue iValue) {
		if (GetItem(iIndex) == null) return false;
		items().set(iIndex - 1, iValue);
		return true;
	}

	@Override
	public boolean RemoveItem(int iIndex) {
		if (GetItem(iIndex) == null) return false;
		items().remove(iIndex - 1);
		return true;
	}

	@Override
	public boolean RemoveAll() {
		items().clear();
		return true;
	}

	/** Body of the List type's Size method. */
	static class Size extends KweSignatureMethodAdapter {
		@Override
		protected IKweValue executeInternal(Object ctx, IKweValue[] args) throws KweEvaluationException {
			// args[0] is the list itself; its size is returned as a value of the dictionary's
			// Integer type.
			return KweDictionary.instance().findType(ctx, "Integer").createValue(ctx, ((IKweList) args[0]).GetSize());
		}
	}

	/** Body of the List type's GetItem method: the item at the index given, from 1. */
	static class GetItem extends KweSignatureMethodAdapter {
		@Override
		protected IKweValue executeInternal(Object ctx, IKweValue[] args) throws KweEvaluationException {
			IKweValue item = ((IKweList) args[0]).GetItem(args[1].intValue());
			// An index outside 1..size makes GetItem return null, which is turned here into an
			// evaluation error naming the index.
			if (item == null) throw new KweEvaluationException("Index out of the list: " + args[1].asString());
			return item;
		}
	}
}
