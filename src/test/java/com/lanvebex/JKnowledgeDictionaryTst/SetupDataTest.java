/*
 * Checks setup data in two views: the parser's opening sets and their business-rule openings, and
 * the finder's resource items with their criteria, sub-items and criterion values. An unknown id
 * gives an empty Optional from the parser and null from the finder.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_impls.KweSetupDataXMLParser;
import com.lanvebex.knowledge_itfs.IKweAppResourceCriterion;
import com.lanvebex.knowledge_itfs.IKweAppResourceCriterionValue;
import com.lanvebex.knowledge_itfs.IKweAppResourceItem;
import com.lanvebex.knowledge_itfs.IKweAppResourceSubItem;
import com.lanvebex.knowledge_itfs.IKweBROpening;
import com.lanvebex.knowledge_itfs.IKweOpeningParameter;
import com.lanvebex.knowledge_itfs.IKweOpeningSet;
import com.lanvebex.knowledge_itfs.IKweSetupDataFinder;
import com.lanvebex.knowledge_itfs.IKweSetupDataXMLParser;
import com.lanvebex.knowledge_itfs.IKweSetupDataXMLParser.Type;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import org.junit.jupiter.api.Test;

import java.util.List;

/** Setup data read from the file CKE_SETUP_DATA names. */
class SetupDataTest {

	@Test
	void openings() {
		TestLibrary.load();
		IKweSetupDataXMLParser parser = KweSetupDataXMLParser.getParser();
		List<IKweOpeningSet> sets = parser.getOpeningSets(null);
		// Sets come back in file order: PartRules with six rule openings, then Documents with
		// none. PartReport is a Document-type opening, so it is absent from the rule openings.
		assertEquals(List.of("PartRules", "Documents"), sets.stream().map(IKweOpeningSet::getId).toList());
		assertEquals(6, sets.get(0).getBusinessRuleOpenings().size());
		assertTrue(sets.get(1).getBusinessRuleOpenings().isEmpty());
		assertEquals(Type.Document, parser.getOpening(null, "PartReport").get().getOpeningType());
		assertTrue(parser.getBusinessRuleOpening(null, "PartReport").isEmpty());
		assertTrue(parser.getOpening(null, "Unknown").isEmpty());
		// CheckPartName is a server-only validation tied to Part alone. Its full id joins the
		// opening id and the set id with a dot. FillResult instead uses all types and runs as an
		// execution with scope BRFromSpec.
		IKweBROpening check = parser.getBusinessRuleOpening(null, "CheckPartName").get();
		assertEquals(IKweBROpening.BRValidation, check.getExecutionType());
		assertEquals(IKweBROpening.BRServerOnly, check.getScope());
		assertSame(type("Part"), check.getKweType(null));
		assertFalse(check.isUsingAllTypes());
		assertEquals("CheckPartName.PartRules", check.getFullId());
		IKweBROpening fill = parser.getBusinessRuleOpening(null, "FillResult").get();
		assertTrue(fill.isUsingAllTypes());
		assertEquals(IKweBROpening.BRExecution, fill.getExecutionType());
		assertEquals(IKweBROpening.BRFromSpec, fill.getScope());
		// The second parameter allows only 1 and 2. The first has no value list, so any value
		// passes, and it is a criterion.
		IKweOpeningParameter severity = check.getParameters().get(1);
		assertEquals(List.of("1", "2"), severity.getPossiblesValues());
		assertTrue(severity.isPossibleValue("2") && !severity.isPossibleValue("3") && !severity.isCriterion());
		assertTrue(check.getParameters().get(0).isPossibleValue("anything") && check.getParameters().get(0).isCriterion());
		// valueOfOrNull matches the name with a space, not the constant's name, and returns null
		// instead of throwing when nothing matches.
		assertEquals(Type.General_Library, Type.valueOfOrNull("General Library"));
		assertNull(Type.valueOfOrNull("General_Library"));
	}

	@Test
	void finderResourceItems() throws Exception {
		TestLibrary.load();
		IKweSetupDataFinder finder = KweInterfacesServices.getSetupDataFinder(null);
		IKweAppResourceItem item = finder.findResourceItem(null, "CheckPartName");
		assertEquals("Part name check", item.getLogicalName());
		// The item's single criterion, ThisObject, is typed Part. Its definition is the same
		// object as the opening's first parameter.
		IKweAppResourceCriterion criterion = item.getCriteria().get(0);
		assertEquals(1, item.getCriteria().size());
		assertEquals("ThisObject", criterion.getName());
		assertSame(type("Part"), criterion.getType(null));
		assertSame(KweSetupDataXMLParser.getParser().getOpening(null, "CheckPartName").get().getParameters().get(0), criterion.getDefinition());
		List<IKweAppResourceSubItem> subItems = item.getSubItems(null);
		// The second sub-item is the Part variant: its id appends the type to the opening id, and
		// its resource is the script file. Its ThisObject value reads [Part] and authorizes Part
		// but not Screw, even though Screw is a kind of Part.
		assertEquals("CheckPartName.Part", subItems.get(1).getId(null));
		assertEquals("CheckPartName.js", subItems.get(1).getResource(null));
		IKweAppResourceCriterionValue value = subItems.get(1).getCriterionValues(null, "ThisObject").get(0);
		assertEquals("ThisObject", value.getName(null));
		assertEquals("[Part]", value.getValue(null).asString());
		IKweValueFactory f = KweInterfacesServices.getKweValueFactory();
		assertTrue(value.checkAuthorizedValue(null, f.createString(null, "Part")));
		assertFalse(value.checkAuthorizedValue(null, f.createString(null, "Screw")));
		// An unknown criterion name gives an empty list. ComputeName's first sub-item has no
		// resource set, and an unknown item gives null.
		assertTrue(subItems.get(1).getCriterionValues(null, "Other").isEmpty());
		assertFalse(finder.findResourceItem(null, "ComputeName").getSubItems(null).get(0).isResourceSet(null));
		assertEquals("Failing rule", finder.findResourceItem(null, "Failing").getLogicalName());
		assertNull(finder.findResourceItem(null, "Unknown"));
	}
}
