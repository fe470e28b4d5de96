package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweAppResourceCriterionValue;
import com.lanvebex.knowledge_itfs.IKweAppResourceItem;
import com.lanvebex.knowledge_itfs.IKweAppResourceSubItem;
import com.lanvebex.knowledge_itfs.IKweAppResourcesTable;
import com.lanvebex.knowledge_itfs.IKweAttribute;
import com.lanvebex.knowledge_itfs.IKweExecutionManager;
import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Finds the script of an opening in the setup data and runs it through javax.script, the engine
 * chosen by the script file's extension. With cache, a script file is read once until invalidate.
 */
public class KweExecutionManager implements IKweExecutionManager {

	private static final KweExecutionManager _manager = new KweExecutionManager(false);
	private static final ScriptEngineManager _engines = new ScriptEngineManager();

	/** Script sources by file; null without cache. */
	private final Map<File, String> _sources;

	record KweStatus(int hr, Exception exc) implements Status {
	}

	record KweScript(String opening, String id, File file) implements IKweScript {
	}

	public KweExecutionManager(boolean cached) {
		_sources = cached ? new HashMap<>() : null;
	}

	public static IKweExecutionManager getManager(KweInterfacesServices.Token token) {
		return _manager;
	}

	public void invalidate() {
		if (_sources != null) {
			synchronized (_sources) {
				_sources.clear();
			}
		}
	}

	private static KweStatus status(int hr) {
		return new KweStatus(hr, null);
	}

	/** The business-rule opening of that id, of the execution type (0: any), applying to the type. */
	static KweOpening findOpening(Object ctx, String openingId, int executionType, IKweType type) {
		return KweSetupDataXMLParser.getParser().getBusinessRuleOpening(ctx, openingId)
				.filter(o -> (executionType == 0 || o.getExecutionType() == executionType) && ((KweOpening) o).appliesTo(ctx, type))
				.map(o -> (KweOpening) o).orElse(null);
	}

	/**
	 * The texts a criterion value is checked against: for an instance, the name of its type and of
	 * that type's fathers, the axis type standing for the object's type; else the value's text.
	 */
	private static List<String> texts(IKweValue value, IKweType axis) {
		Object object = value == null ? null : value.getImplementationObject();
		IKweType type = object instanceof IKweInstance ? ((IKweInstance) object).getType() : null;
		if (axis != null && (object == null || type != null)) type = axis;
		List<String> texts = new ArrayList<>();
		for (; type != null; type = type.getFatherType()) texts.add(type.getName());
		if (texts.isEmpty() && object != null) texts.add(value.asString());
		return texts;
	}

	private static boolean authorizes(Object ctx, IKweAppResourceCriterionValue criterionValue, List<String> texts) throws Exception {
		for (String text : texts) {
			if (criterionValue.checkAuthorizedValue(ctx, KweValueFactory.instance().createString(ctx, text))) return true;
		}
		return false;
	}

	private static KweScript script(Object ctx, String openingId, IKweAppResourceSubItem subItem) throws Exception {
		return new KweScript(openingId, subItem.getId(ctx), KweSetupDataXMLParser.getParser().getResourceFile(subItem.getResource(ctx)));
	}

	/**
	 * The first sub item of the opening's resource item that has a resource and whose every
	 * criterion value authorizes the actual value, read by name through criteria.
	 */
	static KweScript findScript(Object ctx, String openingId, Function<String, IKweValue> criteria, IKweType axis) throws Exception {
		IKweAppResourceItem item = KweSetupDataXMLParser.getParser().findResourceItem(openingId);
		if (item == null) return null;
		for (IKweAppResourceSubItem subItem : item.getSubItems(ctx)) {
			if (!subItem.isResourceSet(ctx)) continue;
			boolean authorized = true;
			for (IKweAppResourceCriterionValue criterionValue : subItem.getCriterionValues(ctx)) {
				authorized &= authorizes(ctx, criterionValue, texts(criteria.apply(criterionValue.getName(ctx)), axis));
			}
			if (authorized) return script(ctx, openingId, subItem);
		}
		return null;
	}

	private String source(File file) throws Exception {
		if (_sources == null) return Files.readString(file.toPath());
		synchronized (_sources) {
			String source = _sources.get(file);
			if (source == null) _sources.put(file, source = Files.readString(file.toPath()));
			return source;
		}
	}

	/**
	 * Runs the script with the bindings given, null values included; a Validation it sets is put
	 * back in them.
	 */
	private void run(IKweScript script, Map<String, Object> bindings) throws Exception {
		String name = ((KweScript) script).file().getName();
		ScriptEngine engine = _engines.getEngineByExtension(name.substring(name.lastIndexOf('.') + 1));
		if (engine == null) throw new ScriptException("No script engine for " + name);
		Bindings engineBindings = engine.createBindings();
		engineBindings.putAll(bindings);
		engine.eval(source(((KweScript) script).file()), engineBindings);
		bindings.put("Validation", engineBindings.get("Validation"));
	}

	private static KweStatus failed(String what, Exception e) {
		KweErrorManager.getManager().kweThrow(new KweEvaluationError(what + ": " + e.getMessage(), e));
		return new KweStatus(E_FAIL_EXECUTION, e);
	}

	/**
	 * Runs the script of the opening for the type (or the axis type); the errors of a failed script
	 * are recorded by KweErrorManager.
	 */
	KweStatus executeOpening(Object ctx, String openingId, int executionType, IKweType type, IKweType axis, Function<String, IKweValue> criteria, Map<String, Object> bindings) {
		if (openingId == null) return status(E_FAIL_INVALIDARG);
		if (findOpening(ctx, openingId, executionType, axis != null ? axis : type) == null) return status(E_FAIL_NOTVALIDOPENING);
		try {
			IKweScript script = findScript(ctx, openingId, criteria, axis);
			if (script == null) return status(E_FAIL_NOSCRIPT);
			bindings.put("context", ctx);
			run(script, bindings);
			return status(S_OK);
		} catch (Exception e) {
			return failed(openingId, e);
		}
	}

	static IKweValue valueOf(Object ctx, IKweInstance instance) {
		return KweValueFactory.instance().createValueFromInstance(ctx, instance);
	}

	@Override
	public IKweScript getScriptFromParameter(String iParamId, String iParamValue) {
		try {
			for (IKweAppResourcesTable table : KweSetupDataXMLParser.getParser().getResourcesTables()) {
				for (IKweAppResourceItem item : table.getAllResourcesItems()) {
					for (IKweAppResourceSubItem subItem : item.getSubItems(null)) {
						if (!subItem.isResourceSet(null)) continue;
						for (IKweAppResourceCriterionValue criterionValue : subItem.getCriterionValues(null, iParamId)) {
							if (authorizes(null, criterionValue, List.of(iParamValue))) return script(null, ((KweAppResourceItem) item).getId(), subItem);
						}
					}
				}
			}
		} catch (Exception e) {
			// no script
		}
		return null;
	}

	@Override
	public Status hasOpening(Object context, String openingId, IKweType iKweType) {
		if (openingId == null || iKweType == null) return status(E_FAIL_INVALIDARG);
		return status(findOpening(context, openingId, 0, iKweType) == null ? E_FAIL_NOTVALIDOPENING : S_OK);
	}

	@Override
	public Status hasOpening(Object context, String openingId, IKweInstance iKweInstance) {
		return hasOpening(context, openingId, iKweInstance == null ? null : iKweInstance.getType());
	}

	/** Sets each writable attribute that has a default value to it. */
	@Override
	public Status executeInit(Object context, IKweInstance iKweInstance) {
		if (iKweInstance == null) return status(E_FAIL_INVALIDARG);
		int hr = S_OK;
		for (IKweType type : iKweInstance.listSupportedTypes()) {
			for (IKweAttribute at : type.getAttributes(true).values()) {
				if (at.hasDefaultValue(context) && !at.isReadOnly() && iKweInstance.setValue(context, at.getName(), at.getDefaultValue(context)) != 0) hr = E_FAIL;
			}
		}
		return status(hr);
	}

	/**
	 * Runs the script with Inputs, Outputs and each script input bound, then drops the outputs
	 * that initCallback refuses.
	 */
	@Override
	public Status execute(Object context, List<IKweInstance> iKweInstances, List<IKweInstance> oKweInstances, IKweScript iScript, Map<String, Object> iScriptInput, Predicate<IKweInstance> initCallback) {
		if (iScript == null) return status(E_FAIL_NOSCRIPT);
		if (oKweInstances == null) return status(E_FAIL_INVALIDARG);
		Map<String, Object> bindings = new HashMap<>();
		if (iScriptInput != null) bindings.putAll(iScriptInput);
		bindings.put("context", context);
		bindings.put("Inputs", iKweInstances);
		bindings.put("Outputs", oKweInstances);
		try {
			run(iScript, bindings);
		} catch (Exception e) {
			return failed(iScript.id(), e);
		}
		if (initCallback != null) oKweInstances.removeIf(initCallback.negate());
		return status(S_OK);
	}

	/**
	 * Runs the opening's script with ThisObject, Parameters (the map) and Result (iOutValues, to
	 * which the script adds its values) bound; criteria are read from the map.
	 */
	@Override
	public Status executeCompute(Object vc, String iOpeningId, IKweInstance iKweInstance, Map<String, IKweValue> iParamMap, List<IKweValue> iOutValues) {
		if (iKweInstance == null || iOutValues == null) return status(E_FAIL_INVALIDARG);
		Map<String, IKweValue> parameters = iParamMap == null ? Map.of() : iParamMap;
		Map<String, Object> bindings = new HashMap<>();
		bindings.put("ThisObject", iKweInstance);
		bindings.put("Parameters", parameters);
		bindings.put("Result", iOutValues);
		return executeOpening(vc, iOpeningId, 0, iKweInstance.getType(), null,
				name -> "ThisObject".equals(name) ? valueOf(vc, iKweInstance) : parameters.get(name), bindings);
	}

	@Override
	public Status executeInitForUX(Object vc, String iOpeningId, IKweInstance iKweInstance, Map<String, IKweValue> iParamMap, List<IKweValue> iOutValues) {
		Status init = executeInit(vc, iKweInstance);
		return init.hr() != S_OK ? init : executeCompute(vc, iOpeningId, iKweInstance, iParamMap, iOutValues);
	}
}
