/*
 * Checks the execution manager: finding a script from a parameter value, testing whether an
 * opening applies to an instance or type, and running init, scripts and compute openings. Every
 * call returns a Status whose hr() is compared with the S_OK and E_FAIL_* codes imported from
 * IKweExecutionManager. Openings such as CheckPartName and FillResult come from the setup data.
 */
package com.lanvebex.JKnowledgeDictionaryTst;

import static com.lanvebex.JKnowledgeDictionaryTst.TestLibrary.type;
import static com.lanvebex.knowledge_itfs.IKweExecutionManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanvebex.knowledge_itfs.IKweExecutionManager;
import com.lanvebex.knowledge_itfs.IKweExecutionManager.IKweScript;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.IKweValueFactory;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The execution manager's lookups and runs. */
class ExecutionManagerTest {

	private final IKweValueFactory f = KweInterfacesServices.getKweValueFactory();
	private final IKweExecutionManager m = KweInterfacesServices.getExecutionManager();

	@Test
	void scriptsAndOpenings() {
		TestLibrary.load();
		// Parameter Mode with value inputs selects the script CopyInputs, whose opening is
		// FillResult. A value with no script gives null.
		IKweScript script = m.getScriptFromParameter("Mode", "inputs");
		assertEquals("CopyInputs", script.id());
		assertEquals("FillResult", script.opening());
		assertNull(m.getScriptFromParameter("Mode", "nothing"));
		IKweInstance screw = f.createInstanceFromType(null, type("Screw"), null);
		// CheckPartName applies to a Screw, a kind of Part, but not to a Folder. PartReport is a
		// document opening rather than a rule, so it is refused for Part. A null instance is an
		// invalid argument.
		assertEquals(S_OK, m.hasOpening(null, "CheckPartName", screw).hr());
		assertEquals(S_OK, m.hasOpening(null, "FillResult", type("Folder")).hr());
		assertEquals(E_FAIL_NOTVALIDOPENING, m.hasOpening(null, "CheckPartName", type("Folder")).hr());
		assertEquals(E_FAIL_NOTVALIDOPENING, m.hasOpening(null, "PartReport", type("Part")).hr());
		assertEquals(E_FAIL_INVALIDARG, m.hasOpening(null, "CheckPartName", (IKweInstance) null).hr());
	}

	@Test
	void executeInitAndExecute() {
		TestLibrary.load();
		IKweInstance a = f.createInstanceFromType(null, type("Part"), null), b = f.createInstanceFromType(null, type("Part"), null);
		assertNull(TestLibrary.WEIGHTS.get(a));
		// Before init no weight is stored. executeInit stores the 1.5 default through the access
		// object into WEIGHTS, and gives status a value that is not the type default object
		// itself.
		assertEquals(S_OK, m.executeInit(null, a).hr());
		assertEquals(1.5, TestLibrary.WEIGHTS.get(a).getImplementationObject());
		assertNotSame(type("Part").getAttributes(true).get("status").getDefaultValue(null), a.getValue(null, "status"));
		assertEquals(E_FAIL_INVALIDARG, m.executeInit(null, null).hr());
		IKweInstance c = f.createInstanceFromType(null, type("Folder"), null);
		List<IKweInstance> outputs = new ArrayList<>();
		IKweScript script = m.getScriptFromParameter("Mode", "inputs");
		// The filter drops b, so outputs holds a followed by the extra parameter c. With no inputs
		// the same script fails as an execution error carrying an exception. With no script the
		// code is E_FAIL_NOSCRIPT.
		assertEquals(S_OK, m.execute(null, List.of(a, b), outputs, script, Map.of("Extra", c), i -> i != b).hr());
		assertEquals(List.of(a, c), outputs);
		Status failed = m.execute(null, List.of(), outputs, script, Map.of(), null);
		assertEquals(E_FAIL_EXECUTION, failed.hr());
		assertNotNull(failed.exc());
		assertEquals(E_FAIL_NOSCRIPT, m.execute(null, List.of(), outputs, null, Map.of(), null).hr());
	}

	@Test
	void computeAndInitForUX() {
		TestLibrary.load();
		IKweInstance bolt = f.createInstanceFromType(null, type("Part"), Map.of("name", f.createString(null, "Bolt")));
		List<IKweValue> out = new ArrayList<>();
		// ComputeName adds its result to out. An unknown opening is not valid, FillResult with
		// Mode none finds no script, and a null object is an invalid argument.
		assertEquals(S_OK, m.executeCompute(null, "ComputeName", bolt, Map.of(), out).hr());
		assertEquals("computed Bolt", out.get(0).asString());
		assertEquals(E_FAIL_NOTVALIDOPENING, m.executeCompute(null, "Unknown", bolt, Map.of(), out).hr());
		assertEquals(E_FAIL_NOSCRIPT, m.executeCompute(null, "FillResult", bolt, Map.of("Mode", f.createString(null, "none")), out).hr());
		assertEquals(E_FAIL_INVALIDARG, m.executeCompute(null, "ComputeName", null, Map.of(), out).hr());
		out.clear();
		// executeInitForUX runs init, which stores the weight, and runs the opening, which leaves
		// one value in the cleared list.
		assertEquals(S_OK, m.executeInitForUX(null, "ComputeName", bolt, null, out).hr());
		assertEquals(1.5, TestLibrary.WEIGHTS.get(bolt).getImplementationObject());
		assertEquals(1, out.size());
	}
}
