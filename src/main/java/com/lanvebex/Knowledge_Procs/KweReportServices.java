package com.lanvebex.Knowledge_Procs;

import com.lanvebex.knowledge_itfs.IKweAttribute;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

/**
 * Values for reports.
 */
public class KweReportServices {

	/**
	 * The attribute's default value, else a new unset value of its type; null for an unknown type
	 * or attribute.
	 */
	public static IKweValue getAttributeValueForReport(KweInterfacesServices.Token token, Object ctx, String objectType, String attrName) {
		IKweType type = KweInterfacesServices.getKweDictionary().findType(ctx, objectType);
		IKweAttribute attribute = type == null ? null : type.getAttributes(true).get(attrName);
		if (attribute == null) return null;
		return attribute.hasDefaultValue(ctx) ? attribute.getDefaultValue(ctx) : attribute.getType().createValue(ctx, null);
	}
}
