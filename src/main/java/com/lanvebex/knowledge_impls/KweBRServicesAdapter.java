/*
 * Turns each service call into one executeOpening call on the execution manager. Each call clears
 * the error manager, checks its arguments, builds a map of script bindings plus a function that
 * resolves criterion names, and maps the returned status onto the Kwe_ codes. Rule and computation
 * services share one helper and differ only in execution type and reference axis. Consolidation
 * repeats the call per component, and validation reads its verdict back from the bindings.
 * getLastErrorMessage reads whatever the error manager holds, so it belongs right after the run it
 * reports on.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweBROpening;
import com.lanvebex.knowledge_itfs.IKweBRServices;
import com.lanvebex.knowledge_itfs.IKweExecutionManager;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweBRError;
import com.lanvebex.knowledge_itfs.KweInstanceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business-rule services over an execution manager, whose codes it maps to its own.
 */
public class KweBRServicesAdapter implements IKweBRServices {

	/**
	 * Protected so subclasses such as KweBRServices can reach the manager to invalidate its cache.
	 */
	protected final KweExecutionManager _manager;

	public KweBRServicesAdapter(KweExecutionManager manager) {
		_manager = manager;
	}

	/**
	 * Any status outside the five handled collapses to Kwe_E_FAIL, so callers cannot tell those
	 * statuses apart.
	 */
	private static int code(IKweExecutionManager.Status status) {
		switch (status.hr()) {
			case IKweExecutionManager.S_OK: return Kwe_S_OK;
			case IKweExecutionManager.E_FAIL_EXECUTION: return Kwe_E_FAIL_EXECUTION;
			case IKweExecutionManager.E_FAIL_NOSCRIPT: return Kwe_E_FAIL_NOSCRIPT;
			case IKweExecutionManager.E_FAIL_INVALIDARG: return Kwe_E_FAIL_INVALIDARG;
			case IKweExecutionManager.E_FAIL_NOTVALIDOPENING: return Kwe_E_FAIL_NOOPENING;
			default: return Kwe_E_FAIL;
		}
	}

	/**
	 * A null value, or an implementation object that is not an IKweInstance, gives null instead of
	 * failing.
	 */
	private static IKweInstance instanceOf(IKweValue value) {
		Object object = value == null ? null : value.getImplementationObject();
		return object instanceof IKweInstance ? (IKweInstance) object : null;
	}

	/**
	 * Runs the opening with ThisObject (read from the parameters), Parameters, Result and RefAxis
	 * bound; criteria are read from the parameters.
	 */
	private int service(Object context, String openingId, int executionType, IKweType refAxis, IKweInstance parameters, IKweInstance result) {
		// Errors are cleared before the argument check, so even an invalid-argument return leaves
		// no errors of an earlier run behind.
		KweErrorManager.getManager().clear();
		if (openingId == null || parameters == null || result == null) return Kwe_E_FAIL_INVALIDARG;
		// A missing or non-instance ThisObject is allowed: it is bound as null, and the opening is
		// then looked up with a null type.
		IKweInstance thisObject = instanceOf(parameters.getValue(context, "ThisObject"));
		Map<String, Object> bindings = new HashMap<>();
		bindings.put("ThisObject", thisObject);
		bindings.put("Parameters", parameters);
		bindings.put("Result", result);
		bindings.put("RefAxis", refAxis);
		// The lambda resolves criterion names against the parameters instance, so criteria come
		// from Parameters and not from ThisObject.
		return code(_manager.executeOpening(context, openingId, executionType, thisObject == null ? null : thisObject.getType(), refAxis,
				name -> parameters.getValue(context, name), bindings));
	}

	@Override
	public int executeRuleService(Object context, String openingId, IKweInstance parameters, IKweInstance result) {
		return service(context, openingId, IKweBROpening.BRExecution, null, parameters, result);
	}

	@Override
	public int executeRuleServiceOnPrivilegedAxis(Object context, String openingId, IKweType refAxis, IKweInstance parameters, IKweInstance result) {
		return service(context, openingId, IKweBROpening.BRExecution, refAxis, parameters, result);
	}

	@Override
	public int executeComputationService(Object context, String openingId, IKweInstance parameters, IKweInstance result) {
		return service(context, openingId, IKweBROpening.BRComputation, null, parameters, result);
	}

	@Override
	public int executeComputationServiceOnPrivilegedAxis(Object context, String openingId, IKweType refAxis, IKweInstance parameters, IKweInstance result) {
		return service(context, openingId, IKweBROpening.BRComputation, refAxis, parameters, result);
	}

	/**
	 * Runs the computation once per component of instances, ThisObject being the component, with a
	 * new result of refAxis's type handed to the accumulator each time.
	 */
	@Override
	public int executeConsolidationService(Object context, String openingId, IKweInstance refAxis, IKweInstance instances, IAccumulator initCallback) {
		KweErrorManager.getManager().clear();
		if (openingId == null || refAxis == null || instances == null || initCallback == null) return Kwe_E_FAIL_INVALIDARG;
		List<IKweInstance> components = new ArrayList<>();
		// Components are first copied into a list, and each is cast to IKweInstance, so a
		// component of another kind fails with ClassCastException.
		instances.visitComponents(c -> components.add((IKweInstance) c), false);
		for (IKweInstance component : components) {
			// Each component gets a new result of refAxis's type, so the accumulator never
			// receives one result shared between runs.
			IKweInstance result = refAxis.getType().createNewObject(context, null, null, null);
			Map<String, Object> bindings = new HashMap<>();
			bindings.put("ThisObject", component);
			bindings.put("RefAxis", refAxis);
			bindings.put("Result", result);
			// Criteria resolve against refAxis, except ThisObject, which is the component wrapped
			// as a value; RefAxis is only a binding here, and no axis type is passed.
			int code = code(_manager.executeOpening(context, openingId, IKweBROpening.BRComputation, component.getType(), null,
					name -> "ThisObject".equals(name) ? KweExecutionManager.valueOf(context, component) : refAxis.getValue(context, name), bindings));
			// The loop stops at the first failing component, and results already given to the
			// accumulator stay there; a failure on the third component leaves two accepted.
			if (code != Kwe_S_OK) return code;
			initCallback.accept(result);
		}
		return Kwe_S_OK;
	}

	/**
	 * S_OK_TRUE unless the script sets Validation to false; the instance's extensions are cached
	 * while the rule runs.
	 */
	@Override
	public int executeValidationService(Object context, String openingId, IKweInstance instance, IKweInstance result) {
		KweErrorManager.getManager().clear();
		if (openingId == null || instance == null) return Kwe_E_FAIL_INVALIDARG;
		// Only KweInstanceAdapter instances are affected; getClass() here is ExtensionsCache's own
		// class, which is passed along with the flag.
		class ExtensionsCache {
			void set(boolean flag) {
				if (instance instanceof KweInstanceAdapter) ((KweInstanceAdapter) instance).setGetExtensionsCache(getClass(), flag);
			}
		}
		ExtensionsCache cache = new ExtensionsCache();
		// The cache is switched on before the run and off in finally, so it is off again even when
		// the opening throws or a code returns early.
		cache.set(true);
		try {
			Map<String, Object> bindings = new HashMap<>();
			bindings.put("ThisObject", instance);
			bindings.put("Result", result);
			int code = code(_manager.executeOpening(context, openingId, IKweBROpening.BRValidation, instance.getType(), null,
					name -> "ThisObject".equals(name) ? KweExecutionManager.valueOf(context, instance) : instance.getValue(context, name), bindings));
			if (code != Kwe_S_OK) return code;
			// This method never puts Validation itself, so only the run can set it. Only
			// Boolean.FALSE gives S_OK_FALSE, and a missing binding or any other value counts as
			// valid.
			return Boolean.FALSE.equals(bindings.get("Validation")) ? Kwe_S_OK_FALSE : Kwe_S_OK_TRUE;
		} finally {
			cache.set(false);
		}
	}

	@Override
	public int hasOpening(Object context, String openingId, IKweInstance instance) {
		return hasOpening(context, openingId, null, instance);
	}

	@Override
	public int hasOpening(Object context, String openingId, IKweType type, IKweInstance instance) {
		// An explicit type wins; otherwise the instance's type is used, or null when both are
		// absent.
		return code(_manager.hasOpening(context, openingId, type != null ? type : instance == null ? null : instance.getType()));
	}

	/**
	 * A new instance of the RuleContext kind named, holding the other arguments as String values
	 * under their names; null for another type.
	 */
	@Override
	public IKweInstance generateContext(Object context, String typeParameterName, String applicativeInvoker, String objectType, String openingType, String openingParameterName, String openingParametersList) {
		IKweType type = KweDictionary.instance().findType(context, typeParameterName);
		// An unknown name gives null rather than an exception, as does any type that does not
		// answer isaKindOf RuleContext.
		if (type == null || !type.isaKindOf("RuleContext")) return null;
		IKweInstance instance = type.createNewObject(context, null, null, null);
		String[][] values = { { "applicativeInvoker", applicativeInvoker }, { "objectType", objectType }, { "openingType", openingType },
				{ "openingParameterName", openingParameterName }, { "openingParametersList", openingParametersList } };
		// Null arguments are skipped, so those attributes stay unset instead of holding an empty
		// string value.
		for (String[] value : values) {
			if (value[1] != null) instance.setValue(context, value[0], KweValueFactory.instance().createString(context, value[1]));
		}
		return instance;
	}

	/** The errors recorded by the last service run. */
	@Override
	public KweBRError getLastErrorMessage() {
		// The list is fetched when this method is called, and the returned object hands back that
		// same reference on every getErrors.
		List<Throwable> errors = KweErrorManager.getManager().getErrors();
		return new KweBRError() {
			@Override
			public List<Throwable> getErrors() {
				return errors;
			}
		};
	}
}
