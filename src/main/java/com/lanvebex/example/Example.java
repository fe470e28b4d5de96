/*
 * Runs once through the public services in order: the dictionary and value factory come from
 * KweInterfacesServices, loadLibrary must run before findType can return Part, and each instance
 * then goes to the rule services by opening name. Every call passes null as its context.
 */
package com.lanvebex.example;

import com.lanvebex.knowledge_itfs.IKweBRServices;
import com.lanvebex.knowledge_itfs.IKweDictionary;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.KweValueException;

/**
 * Loads a library, compares values, makes Part instances and runs a validation rule on them.
 * CKE_SETUP_DATA names the setup data file (example/setupdata.xml).
 */
public class Example {

	public static void main(String[] args) throws KweValueException {
		IKweDictionary dictionary = KweInterfacesServices.getKweDictionary();
		IKweValueFactory factory = KweInterfacesServices.getKweValueFactory();
		// Passing the class name lets loadLibrary instantiate the library reflectively; a second
		// load of the same name would add nothing.
		dictionary.loadLibrary(null, PartLibrary.class.getName());
		System.out.println("Part attributes: " + dictionary.findType(null, "Part").getAttributes(true).keySet());

		IKweUnit mm = dictionary.findUnitBySymbol(null, "mm");
		IKweValue length = factory.createDimension(null, mm.getMagnitude(), mm.value(25));
		IKweValue limit = factory.createReal(null, 0.02);
		System.out.println("25 mm = " + length.realValue() + " m, of type " + length.getType().getName());
		System.out.println("25 mm > 0.02: " + KweInterfacesServices.compare(null, length, limit, KweInterfacesServices.GT).booleanValue());
		System.out.println("25 mm = 0.02: " + KweInterfacesServices.compare(null, length, limit, KweInterfacesServices.EQ).booleanValue());

		IKweBRServices rules = KweInterfacesServices.getBRServices();
		// The two names differ only in case, so the same rule runs on both.
		for (String name : new String[] { "Bracket", "bracket" }) {
			// A fresh Part is made on each pass; status is left unset here, unlike name and
			// length.
			IKweInstance part = factory.createInstanceFromType(null, dictionary.findType(null, "Part"), null);
			part.setValue(null, "name", factory.createString(null, name));
			part.setValue(null, "length", length);
			System.out.println("Part " + part.getValue(null, "name").asString() + ": length " + part.getValue(null, "length").realValue()
					+ " m, status " + part.getValue(null, "status").asString());
			// The result argument is null, so the verdict comes back only as the returned code.
			int code = rules.executeValidationService(null, "CheckPart", part, null);
			System.out.println("  CheckPart: " + (code == IKweBRServices.Kwe_S_OK_TRUE ? "valid" : code == IKweBRServices.Kwe_S_OK_FALSE ? "invalid" : "error " + code));
		}
	}
}
