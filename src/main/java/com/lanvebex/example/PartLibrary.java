package com.lanvebex.example;

import com.lanvebex.knowledge_impls.KweAttribute;
import com.lanvebex.knowledge_impls.KweDictionary;
import com.lanvebex.knowledge_impls.KweType;
import com.lanvebex.knowledge_itfs.KweAddLibraryAbstract;

/**
 * The example's library: a Part type with a name, a length and a status that defaults to Draft.
 */
public class PartLibrary extends KweAddLibraryAbstract {

	@Override
	protected void addInternal(Object iFactory) {
		KweDictionary dictionary = (KweDictionary) iFactory;
		KweType part = new KweType("Part", dictionary.findType(null, "ObjectType"), null, null);
		part.addAttribute(new KweAttribute("name", dictionary.findType(null, "String")));
		part.addAttribute(new KweAttribute("length", dictionary.findType(null, "LENGTH")));
		part.addAttribute(new KweAttribute("status", dictionary.findType(null, "String"), null,
				dictionary.findType(null, "String").createValue(null, "Draft"), false));
		dictionary.addType(part);
	}
}
