/*
 * Keeps one lazily built dictionary for the whole process, with its maps of types, units,
 * magnitudes, constants and loaded library names guarded by its own monitor. Base types and four
 * magnitudes are added when instance() first runs, and libraries and addTypesToBuild add more
 * afterwards. A thread-local tenant name, set only around runWithTypeBuilder, lets findType and
 * getTypes also see types built per tenant, and findType calls type builders outside the lock.
 * Global functions live as methods on a Functions type that is kept out of the type map.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweDictionary;
import com.lanvebex.knowledge_itfs.IKweMagnitude;
import com.lanvebex.knowledge_itfs.IKweSignature;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IKweUnit;
import com.lanvebex.knowledge_itfs.IKweValue;
import com.lanvebex.knowledge_itfs.KweAddLibraryAbstract;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The one dictionary: base types, magnitudes and units, and what the loaded libraries add.
 * Types built for a tenant are seen only while running for that tenant.
 */
public class KweDictionary implements IKweDictionary {

	/**
	 * Read and written only inside the synchronized instance().
	 */
	private static KweDictionary _instance;

	/**
	 * Insertion ordered, so getTypes lists base types first; a type added under a name already
	 * present replaces the old one.
	 */
	private final Map<String, IKweType> _types = new LinkedHashMap<>();
	/** Holds the global functions as its methods, so findMethod's rules apply to them. */
	private final KweType _functions = new KweType("Functions", null, null, null);
	private final Map<String, IKweValue> _constants = new LinkedHashMap<>();
	private final Map<String, IKweUnit> _units = new LinkedHashMap<>();
	private final Map<String, IKweMagnitude> _magnitudes = new LinkedHashMap<>();
	private final Set<String> _libraries = new HashSet<>();
	/**
	 * Types built per tenant, keyed by tenant and then by type name; only findType fills it.
	 */
	private final Map<String, Map<String, IKweType>> _tenantTypes = new HashMap<>();
	/**
	 * Per tenant, the types whose builder has already been asked to complete them, so each type is
	 * completed at most once per tenant.
	 */
	private final Map<String, Set<IKweType>> _completedTypes = new HashMap<>();
	/**
	 * Null outside runWithTypeBuilder, which makes findType a plain map lookup.
	 */
	private final ThreadLocal<String> _tenant = new ThreadLocal<>();

	public static IKweDictionary getKweDictionary(KweInterfacesServices.Token token) {
		return instance();
	}

	/**
	 * Synchronized so concurrent first callers share one instance, and the base types are in place
	 * before any other thread can get it.
	 */
	static synchronized KweDictionary instance() {
		if (_instance == null) {
			_instance = new KweDictionary();
			_instance.addBaseTypes();
		}
		return _instance;
	}

	private KweType base(String name, String father, String[] casts, Class<?> javaClass) {
		// The father is looked up by name among the types already added, so each base type must
		// come after its father, as Magnitude comes after Real; an unknown father name gives a
		// null father.
		KweType type = new KweType(name, father == null ? null : _types.get(father), casts, javaClass);
		addType(type);
		return type;
	}

	private void addBaseTypes() {
		base("UndefinedType", null, null, null);
		base("VoidType", null, null, null);
		base("Boolean", null, null, KweBooleanValue.class);
		base("Integer", null, null, KweIntegerValue.class);
		base("Real", null, new String[] { "Real", "Integer" }, KweRealValue.class);
		base("String", null, null, KweStringValue.class);
		base("Date", null, null, KweDateValue.class);
		KweType list = base("List", null, null, KweListValue.class);
		list.addMethod(new KweSignature("Size", new KweListValue.Size(), _types.get("Integer")));
		list.addMethod(new KweSignature("GetItem", new KweListValue.GetItem(), _types.get("UndefinedType"), _types.get("Integer")));
		base("Magnitude", "Real", null, null);
		KweType object = base("ObjectType", null, null, KweInstanceValue.class);
		// New objects become KweInstances of the type named by typeName, looked up again through
		// findType so that tenant types count, and are attached to parent as a component when one
		// is given.
		object.setNewObjectMethod((ctx, parent, id, typeName, instanciationContext) -> {
			KweInstance instance = new KweInstance(ctx, findType(ctx, typeName), id);
			if (parent != null) parent.addComponent(instance);
			return instance;
		});
		base("DatabaseObjectType", "ObjectType", null, null);
		KweType ruleContext = base("RuleContext", "ObjectType", null, null);
		// These five String attributes are the ones generateContext in the services adapter fills
		// from its arguments.
		for (String name : new String[] { "applicativeInvoker", "objectType", "openingType", "openingParameterName", "openingParametersList" }) {
			ruleContext.addAttribute(new KweAttribute(name, _types.get("String")));
		}
		base("Feature", null, null, null);
		// Each unit row gives name, symbol and factor; for example millimeter has 0.001 beside
		// meter's 1.
		addMagnitude(new KweMagnitude("LENGTH", new int[] { 1, 0, 0 }, new Object[][] { { "meter", "m", 1 }, { "millimeter", "mm", 0.001 }, { "kilometer", "km", 1000 } }));
		addMagnitude(new KweMagnitude("MASS", new int[] { 0, 1, 0 }, new Object[][] { { "kilogram", "kg", 1 }, { "gram", "g", 0.001 } }));
		addMagnitude(new KweMagnitude("TIME", new int[] { 0, 0, 1 }, new Object[][] { { "second", "s", 1 }, { "minute", "min", 60 }, { "hour", "h", 3600 } }));
		addMagnitude(new KweMagnitude("ANGLE", new int[] { 0, 0, 0 }, new Object[][] { { "radian", "rad", 1 }, { "degree", "deg", Math.PI / 180 } }));
	}

	public synchronized void addType(IKweType type) {
		_types.put(type.getName(), type);
	}

	public synchronized void addFunction(IKweSignature signature) {
		_functions.addMethod(signature);
	}

	public synchronized void addConstant(String name, IKweValue value) {
		_constants.put(name, value);
	}

	/**
	 * Adds the magnitude, its units, and a type of its name whose father is Magnitude.
	 */
	public synchronized void addMagnitude(IKweMagnitude magnitude) {
		_magnitudes.put(magnitude.getName(), magnitude);
		// Units are keyed by name across all magnitudes, so a unit name repeated in two magnitudes
		// keeps only the later one.
		for (IKweUnit unit : magnitude.getUnits()) _units.put(unit.getName(), unit);
		// The father is looked up as Magnitude, so this relies on the base types already being
		// present; called before them, the father would be null.
		addType(new KweType(magnitude.getName(), _types.get("Magnitude"), null, null));
	}

	/**
	 * While running for a tenant, a missing name is built by the first known type's builder that
	 * answers it, and a found type is completed once by its own builder.
	 */
	@Override
	public IKweType findType(Object context, String name) {
		// The tenant belongs to this thread only, so it is read before taking the lock.
		String tenant = _tenant.get();
		IKweType type;
		List<IKweType> known;
		synchronized (this) {
			type = _types.get(name);
			// Without a tenant the lookup ends here: no builder runs, and the tenant maps are not
			// touched.
			if (tenant == null) return type;
			Map<String, IKweType> built = _tenantTypes.computeIfAbsent(tenant, k -> new HashMap<>());
			// A global type wins over a tenant's built type of the same name.
			if (type == null) type = built.get(name);
			// Set.add returns false on the second lookup, so a type already completed for this
			// tenant is returned at once without calling its builder again.
			if (type != null && !_completedTypes.computeIfAbsent(tenant, k -> new HashSet<>()).add(type)) return type;
			// A snapshot of global and built types is taken under the lock so that builders can be
			// called after it is released.
			known = new ArrayList<>(_types.values());
			known.addAll(built.values());
		}
		// Reached only on the first lookup of a found type for this tenant; its builder, if any,
		// completes it outside the lock.
		if (type != null) {
			KweTenantTypeBuilder builder = type instanceof KweTypeBase ? ((KweTypeBase) type).getTypeBuilderIfAny(tenant) : null;
			if (builder != null) builder.completeType(context, this, type);
			return type;
		}
		// Asks each known type's builder in turn, global types first, to build the missing name,
		// and the first non-null answer is stored and returned. If no builder answers, for example
		// for an unknown name, nothing is stored, so the next lookup asks the builders again.
		for (IKweType knownType : known) {
			KweTenantTypeBuilder builder = knownType instanceof KweTypeBase ? ((KweTypeBase) knownType).getTypeBuilderIfAny(tenant) : null;
			IKweType builtType = builder == null ? null : builder.buildTypeIfNotFound(context, this, name);
			if (builtType != null) {
				synchronized (this) {
					// The tenant's map is present because the locked block above created it.
					_tenantTypes.get(tenant).put(name, builtType);
				}
				return builtType;
			}
		}
		return null;
	}

	@Override
	public synchronized Collection<IKweType> getTypes(Object context) {
		List<IKweType> types = new ArrayList<>(_types.values());
		String tenant = _tenant.get();
		// Outside a tenant, only global types are listed.
		if (tenant != null && _tenantTypes.containsKey(tenant)) types.addAll(_tenantTypes.get(tenant).values());
		return types;
	}

	/**
	 * Global functions first; when none fits and the first argument is a type, that type's method
	 * taking the other arguments.
	 */
	@Override
	public IKweSignature findFunction(Object context, String name, IKweType[] args) {
		// args may be null, in which case the fallback to a type's methods does not apply.
		IKweSignature signature = _functions.findMethod(context, name, args);
		if (signature == null && args != null && args.length > 0 && args[0] instanceof KweTypeBase) {
			// For example, args (Part, Integer) with no global fit search Part's methods for one
			// taking (Integer).
			signature = ((KweTypeBase) args[0]).findMethod(context, name, Arrays.copyOfRange(args, 1, args.length));
		}
		return signature;
	}

	@Override
	public synchronized Collection<IKweSignature> getSignatures(Object context) {
		List<IKweSignature> signatures = new ArrayList<>();
		// Only global functions are listed here, not the methods of types.
		for (Set<IKweSignature> set : _functions.getMethods(false).values()) signatures.addAll(set);
		return signatures;
	}

	@Override
	public synchronized IKweValue findConstant(Object context, String name) {
		return _constants.get(name);
	}

	@Override
	public synchronized Map<String, IKweValue> getConstants(Object context) {
		return new LinkedHashMap<>(_constants);
	}

	@Override
	public synchronized IKweUnit findUnit(Object context, String name) {
		return _units.get(name);
	}

	@Override
	public synchronized IKweUnit findUnitBySymbol(Object context, String symbol) {
		// A linear scan in insertion order; the first unit whose symbol matches wins.
		for (IKweUnit unit : _units.values()) {
			if (unit.getSymbol().equals(symbol)) return unit;
		}
		return null;
	}

	@Override
	public synchronized Map<String, IKweUnit> getUnits(Object context) {
		return new LinkedHashMap<>(_units);
	}

	@Override
	public synchronized IKweMagnitude findMagnitude(Object context, String name) {
		return _magnitudes.get(name);
	}

	@Override
	public synchronized Map<String, IKweMagnitude> getMagnitudes(Object context) {
		return new LinkedHashMap<>(_magnitudes);
	}

	/**
	 * Instantiates the library class once and lets it add what it holds.
	 */
	@Override
	public void loadLibrary(Object context, String name) {
		synchronized (this) {
			// The name is marked loaded before instantiating, so a concurrent or recursive load of
			// the same name returns at once.
			if (!_libraries.add(name)) return;
		}
		try {
			// The class needs an accessible no-argument constructor and must extend
			// KweAddLibraryAbstract; otherwise the name is unmarked, so a later call may try
			// again.
			KweAddLibraryAbstract library = (KweAddLibraryAbstract) Class.forName(name).getDeclaredConstructor().newInstance();
			library.add(this);
		} catch (ReflectiveOperationException | ClassCastException e) {
			synchronized (this) {
				_libraries.remove(name);
			}
			throw new IllegalArgumentException("Cannot load library " + name, e);
		}
	}

	@Override
	public void addTypesToBuild(Object context, Class<?>[] types) {
		for (Class<?> c : types) {
			try {
				// Each class must be an IKweType with an accessible no-argument constructor; the
				// first failure stops the loop, and types already added stay.
				addType((IKweType) c.getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException | ClassCastException e) {
				throw new IllegalArgumentException("Cannot build type " + c.getName(), e);
			}
		}
	}

	/**
	 * Runs the runnable with findType answering for the tenant; called by
	 * KweTenantTypeBuilder.runWithTypeBuilder.
	 */
	public void runWithTypeBuilder(String tenantName, Object context, Runnable runnable) {
		// The previous tenant is restored in finally, so nested calls for different tenants unwind
		// in order, even when the runnable throws.
		String previous = _tenant.get();
		_tenant.set(tenantName);
		try {
			runnable.run();
		} finally {
			_tenant.set(previous);
		}
	}

	public static List<String> getPublicTypenamesForExpert(KweInterfacesServices.Token token, Object context) {
		return getPublicTypenamesForManageBusinessRules(token, context, null);
	}

	/**
	 * The sorted type names; with a filter, only those of a kind of the type it names.
	 */
	public static List<String> getPublicTypenamesForManageBusinessRules(KweInterfacesServices.Token token, Object context, String publicPartFilter) {
		List<String> names = new ArrayList<>();
		for (IKweType type : instance().getTypes(context)) {
			// An empty filter counts as no filter.
			if (publicPartFilter == null || publicPartFilter.isEmpty() || type.isaKindOf(publicPartFilter)) names.add(type.getName());
		}
		// Sorted in natural String order, so names starting with upper case come before those
		// starting with lower case.
		Collections.sort(names);
		return names;
	}
}
