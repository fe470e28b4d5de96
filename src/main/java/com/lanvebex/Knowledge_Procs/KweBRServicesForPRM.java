/*
 * Gives callers a static way to clear the business-rule caches by handing only the token on to
 * KweBRServices.invalidateCaches.
 */
package com.lanvebex.Knowledge_Procs;

import com.lanvebex.knowledge_impls.KweBRServices;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

/**
 * Business-rule services for the platform.
 */
public class KweBRServicesForPRM {

	public static void invalidateBLcache(KweInterfacesServices.Token token, Object ctx) {
		KweBRServices.invalidateCaches(token);
	}
}
