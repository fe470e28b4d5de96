/*
 * Reads setup data from an XML file in one pass in the constructor and keeps it for the parser's
 * lifetime. ServicesProvider elements become opening sets with their openings and parameters.
 * ResourcesTable elements are read only after all opening sets are stored, and each resource item
 * takes its criteria from the criterion parameters of the opening that getOpening finds for its
 * id. getParser lazily builds one shared parser from an environment variable. KweExecutionManager
 * reads openings, resource items and script files through it.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceCriterion;
import com.lanvebex.knowledge_itfs.IKweAppResourceItem;
import com.lanvebex.knowledge_itfs.IKweAppResourceSubItem;
import com.lanvebex.knowledge_itfs.IKweAppResourcesTable;
import com.lanvebex.knowledge_itfs.IKweOpeningParameter;
import com.lanvebex.knowledge_itfs.IKweOpeningSet;
import com.lanvebex.knowledge_itfs.IKweSetupDataXMLParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Setup data read from an XML file: opening sets (ServicesProvider) with their openings and
 * parameters, and resources tables. Script file names are relative to the file's folder.
 */
public class KweSetupDataXMLParser implements IKweSetupDataXMLParser {

	/**
	 * Built on the first getParser call; the synchronized getter keeps it to one instance across
	 * threads.
	 */
	private static KweSetupDataXMLParser _parser;

	private final File _folder;
	private final List<IKweOpeningSet> _openingSets = new ArrayList<>();
	private final List<IKweAppResourcesTable> _tables = new ArrayList<>();

	/**
	 * The parser of the file that the environment variable CKE_SETUP_DATA names, read once; with no
	 * such variable, empty setup data.
	 */
	public static synchronized KweSetupDataXMLParser getParser() {
		if (_parser == null) {
			String path = System.getenv("CKE_SETUP_DATA");
			// When the named file cannot be read as XML, the constructor throws, _parser stays
			// null, and the next call tries again.
			_parser = new KweSetupDataXMLParser(path == null ? null : new File(path));
		}
		return _parser;
	}

	public KweSetupDataXMLParser(File file) {
		// Folder that resource names are resolved against. It is null without a file, in which
		// case java.io.File resolves a name as a plain path.
		_folder = file == null ? null : file.getAbsoluteFile().getParentFile();
		if (file == null) return;
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			// Any I/O or parse failure is wrapped as an unchecked exception naming the file.
			throw new IllegalArgumentException("Cannot read setup data " + file, e);
		}
		for (Element provider : children(root, "ServicesProvider")) {
			KweOpeningSet set = new KweOpeningSet(provider.getAttribute("id"));
			for (Element opening : children(provider, "Opening")) {
				List<IKweOpeningParameter> parameters = new ArrayList<>();
				for (Element p : children(opening, "Parameter")) {
					// A parameter is a criterion only when its criterion attribute is exactly
					// true; any other text, or no attribute, gives false.
					parameters.add(new KweOpeningParameter(p.getAttribute("name"), p.getAttribute("type"), "true".equals(p.getAttribute("criterion")), values(p)));
				}
				// Each word maps to its position plus 1. Validation, Computation and Execution
				// give 1 to 3, and ClientOnly to FromSpec give 1 to 4. A missing or unknown word
				// gives indexOf's -1 plus 1, which is 0. A missing kweType stays null, which makes
				// the opening apply to all types.
				set.getOpenings().add(new KweOpening(set, opening.getAttribute("id"), Type.valueOfOrNull(opening.getAttribute("type")),
						List.of("Validation", "Computation", "Execution").indexOf(opening.getAttribute("executionType")) + 1,
						List.of("ClientOnly", "ServerOnly", "ClientAndServer", "FromSpec").indexOf(opening.getAttribute("scope")) + 1,
						opening.hasAttribute("kweType") ? opening.getAttribute("kweType") : null, parameters));
			}
			_openingSets.add(set);
		}
		for (Element table : children(root, "ResourcesTable")) {
			List<IKweAppResourceItem> items = new ArrayList<>();
			for (Element item : children(table, "ResourceItem")) {
				String id = item.getAttribute("id");
				List<IKweAppResourceCriterion> criteria = new ArrayList<>();
				// When no opening has the item's id, the item gets no criteria.
				getOpening(null, id).ifPresent(o -> o.getParameters().stream().filter(IKweOpeningParameter::isCriterion)
						.forEach(p -> criteria.add(new KweAppResourceCriterion(p))));
				List<IKweAppResourceSubItem> subItems = new ArrayList<>();
				for (Element sub : children(item, "SubItem")) {
					List<KweAppResourceCriterionValue> criterionValues = new ArrayList<>();
					for (Element value : children(sub, "CriterionValue")) {
						criterionValues.add(new KweAppResourceCriterionValue(value.getAttribute("name"), values(value)));
					}
					// A sub item without a resource attribute keeps a null resource.
					subItems.add(new KweAppResourceSubItem(sub.getAttribute("id"), sub.hasAttribute("resource") ? sub.getAttribute("resource") : null, criterionValues));
				}
				items.add(new KweAppResourceItem(id, item.getAttribute("logicalName"), criteria, subItems));
			}
			_tables.add(new KweAppResourcesTable(table.getAttribute("id"), items));
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<>();
		// Only direct child elements with exactly that name are taken; deeper elements and text
		// nodes are skipped.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) result.add((Element) n);
		}
		return result;
	}

	private static List<String> values(Element parent) {
		List<String> result = new ArrayList<>();
		// Each value's text is trimmed, so " A " gives A.
		for (Element value : children(parent, "Value")) result.add(value.getTextContent().trim());
		return result;
	}

	@Override
	public List<IKweOpeningSet> getOpeningSets(Object context) {
		return _openingSets;
	}

	public List<IKweAppResourcesTable> getResourcesTables() {
		return _tables;
	}

	/** The item serving the opening propId, looked for in every table; null when none does. */
	public IKweAppResourceItem findResourceItem(String propId) {
		for (IKweAppResourcesTable table : _tables) {
			for (IKweAppResourceItem item : table.getAllResourcesItems()) {
				// The first item with that id wins, in table order and then item order. A null
				// propId matches none.
				if (((KweAppResourceItem) item).getId().equals(propId)) return item;
			}
		}
		return null;
	}

	/** The file of a resource, relative to the setup data's folder. */
	public File getResourceFile(String resource) {
		// With the setup file in folder F, resource r.js gives F/r.js.
		return new File(_folder, resource);
	}
}
