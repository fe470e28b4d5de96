/*
 * Checks the business-rule services against the rule scripts loaded by TestLibrary.load, which
 * each test calls first. named builds an object of a type with a name attribute. context wraps an
 * object in a PartContext with a Mode string and a ThisObject reference. The tests cover
 * validation, rule, computation and consolidation runs, the status codes for missing openings,
 * scripts and arguments, the last-error report, opening lookup and context generation.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static com.lanvebex.knowledge_itfs.IKweBRServices.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_itfs.IKweBRServices;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInstanceAdapter;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Business-rule services running the rule scripts of the test setup data. */
class BRServicesTest {

	private final IKweValueFactory f = KweInterfacesServices.getKweValueFactory();
	private final IKweBRServices br = KweInterfacesServices.getBRServices();

	IKweInstance named(String type, String name) {
		return f.createInstanceFromType(null, type(type), Map.of("name", f.createString(null, name)));
	}

	/**
	 * ThisObject is set on the built context rather than through the creation map; the tests
	 * expect Mode "other" to find no script for FillResult.
	 */
	IKweInstance context(IKweInstance thisObject, String mode) {
		IKweInstance context = f.createInstanceFromType(null, type("PartContext"), Map.of("Mode", f.createString(null, mode)));
		context.setValue(null, "ThisObject", f.createValueFromInstance(null, thisObject));
		return context;
	}

	@Test
	void validation() {
		TestLibrary.load();
		assertEquals(Kwe_S_OK_TRUE, br.executeValidationService(null, "CheckPartName", named("Part", "Bolt"), null));
		// Same rule and type with a lower-case name: the expected result is false, so the outcome
		// depends on the name's value.
		assertEquals(Kwe_S_OK_FALSE, br.executeValidationService(null, "CheckPartName", named("Part", "bolt"), null));
		assertEquals(Kwe_S_OK_TRUE, br.executeValidationService(null, "CheckPartName", named("Screw", "Nut"), null));
		// A Folder has no opening for this rule, and ComputeName has none for validation.
		assertEquals(Kwe_E_FAIL_NOOPENING, br.executeValidationService(null, "CheckPartName", named("Folder", "F"), null));
		assertEquals(Kwe_E_FAIL_NOOPENING, br.executeValidationService(null, "ComputeName", named("Part", "Bolt"), null));
		// A null object is reported as an invalid argument, not as a missing opening.
		assertEquals(Kwe_E_FAIL_INVALIDARG, br.executeValidationService(null, "CheckPartName", null, null));
		IKweInstance part = named("Part", "P");
		// During the run, the script is expected to see the same extensions on repeated reads,
		// while outside a run each getExtensions call gives a distinct object.
		assertEquals(Kwe_S_OK_TRUE, br.executeValidationService(null, "SameExtensions", part, null), "extensions cached while running");
		assertNotSame(((KweInstanceAdapter) part).getExtensions(), ((KweInstanceAdapter) part).getExtensions());
	}

	@Test
	void ruleAndComputation() throws Exception {
		TestLibrary.load();
		IKweInstance bolt = named("Part", "Bolt"), result = named("Part", "r");
		// FillResult in copy mode is expected to set name from Mode and owner to ThisObject on the
		// result.
		assertEquals(Kwe_S_OK, br.executeRuleService(null, "FillResult", context(bolt, "copy"), result));
		assertEquals("copy", result.getValue(null, "name").asString());
		assertSame(bolt, result.getValue(null, "owner").instanceValue());
		assertEquals("null", result.getValue(null, "revision").asString(), "the script's context is the caller's");
		assertEquals(Kwe_S_OK, br.executeComputationService(null, "ComputeName", context(bolt, "x"), result));
		assertEquals("computed Bolt", result.getValue(null, "name").asString());
		// A Screw as ThisObject selects a different script than a Part does.
		assertEquals(Kwe_S_OK, br.executeComputationService(null, "ComputeName", context(named("Screw", "S"), "x"), result));
		assertEquals("screw instance", result.getValue(null, "name").asString());
		// The privileged axis forces the Screw script even though ThisObject is the Part bolt.
		assertEquals(Kwe_S_OK, br.executeComputationServiceOnPrivilegedAxis(null, "ComputeName", type("Screw"), context(bolt, "x"), result));
		assertEquals("screw Screw", result.getValue(null, "name").asString());
		assertEquals(Kwe_S_OK, br.executeRuleServiceOnPrivilegedAxis(null, "FillResult", type("Screw"), context(bolt, "copy"), result));
		assertEquals(Kwe_E_FAIL_NOOPENING, br.executeComputationService(null, "FillResult", context(bolt, "copy"), result));
		assertEquals(Kwe_E_FAIL_INVALIDARG, br.executeRuleService(null, "FillResult", null, result));
	}

	@Test
	void consolidation() {
		TestLibrary.load();
		IKweInstance folder = named("Folder", "F");
		folder.addComponent(named("Part", "A"));
		folder.addComponent(named("Part", "B"));
		List<String> names = new ArrayList<>();
		// The consumer receives one result per Part component, in insertion order, each computed
		// from that component's name.
		assertEquals(Kwe_S_OK, br.executeConsolidationService(null, "ComputeName", named("Part", "axis"), folder, r -> names.add(r.getValue(null, "name").asString())));
		assertEquals(List.of("computed A", "computed B"), names);
		folder.addComponent(named("Folder", "G"));
		// One component with no opening, the Folder G, makes the whole consolidation fail.
		assertEquals(Kwe_E_FAIL_NOOPENING, br.executeConsolidationService(null, "ComputeName", named("Part", "axis"), folder, r -> {}));
	}

	@Test
	void codesAndContexts() {
		TestLibrary.load();
		IKweInstance bolt = named("Part", "Bolt");
		assertEquals(Kwe_E_FAIL_NOOPENING, br.executeRuleService(null, "Unknown", context(bolt, "copy"), bolt));
		// The rule is known but has no script for Mode "other", which gives NOSCRIPT instead of
		// NOOPENING.
		assertEquals(Kwe_E_FAIL_NOSCRIPT, br.executeRuleService(null, "FillResult", context(bolt, "other"), bolt));
		assertEquals(Kwe_E_FAIL_EXECUTION, br.executeRuleService(null, "Failing", context(bolt, "copy"), bolt));
		// After a failed execution, the last-error report holds exactly one error, carrying the
		// rule's failure message.
		List<Throwable> errors = br.getLastErrorMessage().getErrors();
		assertEquals(1, errors.size());
		assertTrue(errors.get(0).getMessage().contains("broken rule"), errors.get(0).getMessage());
		assertEquals(Kwe_S_OK, br.executeRuleService(null, "FillResult", context(bolt, "copy"), bolt));
		assertTrue(br.getLastErrorMessage().getErrors().isEmpty());
		assertEquals(Kwe_S_OK, br.hasOpening(null, "CheckPartName", named("Screw", "S")));
		// With Folder given as the type, the opening is looked up on that type rather than on the
		// bolt's.
		assertEquals(Kwe_E_FAIL_NOOPENING, br.hasOpening(null, "CheckPartName", type("Folder"), bolt));
		assertEquals(Kwe_E_FAIL_INVALIDARG, br.hasOpening(null, "CheckPartName", null));
		// The generated context is expected to be a kind of RuleContext, with objectType and
		// openingParametersList holding the passed strings.
		IKweInstance context = br.generateContext(null, "PartContext", "editor", "Part", "BusinessRule", "ThisObject", "ThisObject,Severity");
		assertTrue(context.getType().isaKindOf("RuleContext"));
		assertEquals("Part", context.getValue(null, "objectType").asString());
		assertEquals("ThisObject,Severity", context.getValue(null, "openingParametersList").asString());
		// With Part as the context type name, generation is expected to give null.
		assertNull(br.generateContext(null, "Part", "editor", "Part", "BusinessRule", "ThisObject", ""));
	}
}
