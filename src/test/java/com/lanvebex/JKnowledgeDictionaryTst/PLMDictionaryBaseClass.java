package com.lanvebex.JKnowledgeDictionaryTst;

import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.util.List;

/** Test helper: the caller that getMagnitudeNamesForDMC answers. */
public class PLMDictionaryBaseClass {
	public List<String> getMagnitudeAuthorizedForAttribute() {
		return KweInterfacesServices.getMagnitudeNamesForDMC();
	}
}
