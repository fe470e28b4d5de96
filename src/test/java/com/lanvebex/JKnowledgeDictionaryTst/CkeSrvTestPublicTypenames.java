/*
 * Checks the lists of public type names and magnitude names. The refusal test expects null or
 * false when these services are called directly from a test class. The magnitude names only come
 * back when requested through PLMDictionaryBaseClass, which makes the call on the test's behalf.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/** Public type names and magnitude names, which answer named callers only. */
class CkeSrvTestPublicTypenames {

	@Test
	void main() {
		TestLibrary.load();
		// The Part filter keeps Part and its subtype Screw but leaves out its supertype PLMEntity
		// and the base type Integer. An empty filter returns the full list already sorted, and the
		// expert call gives that same list.
		List<String> parts = KweInterfacesServices.getPublicTypenamesForManageBusinessRules(null, "Part");
		assertTrue(parts.containsAll(List.of("Part", "Screw")));
		assertFalse(parts.contains("PLMEntity") || parts.contains("Integer"));
		List<String> all = KweInterfacesServices.getPublicTypenamesForManageBusinessRules(null, "");
		List<String> sorted = new ArrayList<>(all);
		sorted.sort(null);
		assertEquals(sorted, all);
		assertEquals(all, KweInterfacesServices.getPublicTypenamesForExpert(null));
		assertTrue(all.containsAll(List.of("Integer", "LENGTH", "Part")));
	}

	@Test
	void otherCallersAreRefused() throws Exception {
		assertNull(KweInterfacesServices.getPublicTypenamesForManageBusinessRules(null, null));
		assertNull(KweInterfacesServices.getMagnitudeNamesForDMC());
		assertNull(KweInterfacesServices.getPLMKweVolatileFactory());
		assertFalse(KweInterfacesServices.invalidateBLcache(null));
	}

	@Test
	void magnitudeNamesForDMC() {
		assertEquals(List.of("LENGTH", "MASS", "TIME", "ANGLE"), new PLMDictionaryBaseClass().getMagnitudeAuthorizedForAttribute().subList(0, 4));
	}
}
