/*
 * Keeps a Date in the KweValue base. instantiate casts the native object, so a non-Date throws
 * ClassCastException, and setDateValue stores the new reference and always reports true.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.KweValueException;

import java.util.Date;

public class KweDateValue extends KweValue {

	public KweDateValue(IKweType type, Date value) {
		super(type, value);
	}

	public static KweDateValue instantiate(IKweType type, Object nativeValue) {
		return new KweDateValue(type, (Date) nativeValue);
	}

	@Override
	public Date dateValue() throws KweValueException {
		return (Date) get();
	}

	@Override
	public boolean setDateValue(Date value) {
		_value = value;
		return true;
	}
}
