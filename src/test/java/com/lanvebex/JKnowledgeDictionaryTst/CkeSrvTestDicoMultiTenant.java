/*
 * Checks which business-rule service variants cache the Cached.js script. The script is rewritten
 * between runs, and the cached variants keep returning the old name until invalidateBLcache is
 * called for the context object. run() executes the rule on a fresh Part and reads back the name
 * the script set.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_impls.KweSetupDataXMLParser;
import com.lanvebex.knowledge_itfs.IKweBRServices;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

/** Script cache modes and their invalidation by a listed caller. */
class CkeSrvTestDicoMultiTenant {

	private static String run(IKweBRServices services) {
		IKweInstance result = KweInterfacesServices.getKweValueFactory().createInstanceFromType(null, type("Part"), null);
		assertEquals(IKweBRServices.Kwe_S_OK, services.executeRuleService(null, "Cached", result, result));
		return result.getValue(null, "name").asString();
	}

	/**
	 * Overwrites the resource file in place with a one-line script that sets name to the given
	 * text.
	 */
	private static void write(String name) throws Exception {
		Files.writeString(Path.of(KweSetupDataXMLParser.getParser().getResourceFile("Cached.js").getPath()),
				"Result.setValue(context, 'name', Java.type('com.lanvebex.knowledge_itfs.KweInterfacesServices').getKweValueFactory().createString(context, '" + name + "'));");
	}

	@Test
	void _invalidateBLCache() throws Exception {
		TestLibrary.load();
		Object ctx = new Object();
		write("v1");
		assertEquals("v1", run(KweInterfacesServices.getBRServicesWithCache()));
		assertEquals("v1", run(KweInterfacesServices.getBRServicesWithCacheForCtx(ctx)));
		assertSame(KweInterfacesServices.getBRServicesWithCacheForCtx(ctx), KweInterfacesServices.getBRServicesWithCacheForCtx(ctx));
		// After the rewrite, getBRServices and the per-context service still give v1 while the
		// uncached service reads v2. Invalidating for ctx returns true, and from then on both give
		// v2.
		write("v2");
		assertEquals("v1", run(KweInterfacesServices.getBRServices()));
		assertEquals("v1", run(KweInterfacesServices.getBRServicesWithCacheForCtx(ctx)));
		assertEquals("v2", run(KweInterfacesServices.getBRServicesWithoutCache()));
		assertTrue(KweInterfacesServices.invalidateBLcache(ctx));
		assertEquals("v2", run(KweInterfacesServices.getBRServices()));
		assertEquals("v2", run(KweInterfacesServices.getBRServicesWithCacheForCtx(ctx)));
	}
}
