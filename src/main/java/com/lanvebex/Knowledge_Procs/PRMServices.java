package com.lanvebex.Knowledge_Procs;

import com.lanvebex.knowledge_impls.KweSetupDataXMLParser;
import com.lanvebex.knowledge_itfs.IKweSetupDataFinder;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

/**
 * Setup data services.
 */
public class PRMServices {

	/** A finder of resource items in every resources table of the setup data. */
	public static IKweSetupDataFinder getSetupDataFinder(KweInterfacesServices.Token token, Object context) {
		return (ctx, propId) -> KweSetupDataXMLParser.getParser().findResourceItem(propId);
	}
}
