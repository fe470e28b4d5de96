package com.lanvebex.knowledge_itfs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Offers utility methods to manage API (take some precaution before using it)
 */
public class KweInterfacesServices {
	
	/**
	 * Control of calls to acknowledged API. To be passed to KweInterfacesServices APIs ("_myPrivateToken" object).
	 */
	public static final class Token {
		
		/**
		 * Use of this constructor is not allowed. 
		 */
		private Token() {
			super();
		}
	}
	
	/**
	 * The only Token instance, since the constructor is private; it is passed to every reflective
	 * call so implementation methods can require a Token as their first parameter.
	 */
	private static final Token _myPrivateToken = new Token();
	
	/**
	 * Flag for getPLMKweFactoryWithBLs(int); the no-argument overload passes 0, which sets no
	 * flag.
	 */
	public static final int PLMKWEFACTORY_WITHOUT_INITIALIZATION = 1;
	
	/**
	 * Comparison codes accepted by compare; any other code makes compare return null.
	 */
	public static final int EQ = 1;
	public static final int NE = 2;
	public static final int LT = 3;
	public static final int GT = 4;
	public static final int LE = 5;
	public static final int GE = 6;
	
	/**
	 * True only when the method calling the public API appears in the list as {class name, method
	 * name}. Frames are: 0 getStackTrace, 1 this method, 2 the public API, 3 its caller. It must
	 * therefore be called directly from the public API method, or index 3 points at the wrong
	 * frame. Only names are matched, so every overload of a listed method passes.
	 */
	private static boolean _checkAccess(String[][] acceptedAccesses) {
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		// Fewer than four frames means there is no caller to check, so access is refused.
		if(trace == null || trace.length < 4) {
			return false;
		}
		StackTraceElement currCaller = trace[3]; // The real caller
		for(String[] a : acceptedAccesses) {
			if(currCaller.getClassName().equals(a[0]) && currCaller.getMethodName().equals(a[1])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Calls a public static method by name, so this class has no compile-time dependency on the
	 * implementation classes. paramTypes must equal the declared parameter types exactly. Any
	 * failure returns null: class or method not found, or an exception thrown inside. Every getter
	 * built on it may therefore return null.
	 */
	private static Object _runStaticAPI(String className, String methodName, Class<?>[] paramTypes, Object[] paramVals) {
		try {
			Class<?> c = Class.forName(className);
			Method m = c.getMethod(methodName, paramTypes);
			return m.invoke(null, paramVals);
		}
		catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Gets the KweDictionary
	 * <br>
	 * Allowed call from: any
	 * @return KweDictionary
	 */
	public static IKweDictionary getKweDictionary() {
		return (IKweDictionary)_runStaticAPI("com.lanvebex.knowledge_impls.KweDictionary", "getKweDictionary", new Class[]{Token.class},  new Object[]{_myPrivateToken});
	}
	
	/**
	 * Gets the KweValueFactory
	 * <br>
	 * Allowed call from: any
	 * @return KweValueFactory
	 */
	public static IKweValueFactory getKweValueFactory() {
		return (IKweValueFactory)_runStaticAPI("com.lanvebex.knowledge_impls.KweValueFactory", "getValueFactory", new Class[]{Token.class},  new Object[]{_myPrivateToken});	
	}
	
	/**
	 * Gets BRServices
	 * @return BRServices
	 */
	public static IKweBRServices getBRServices(){
		return (IKweBRServices)_runStaticAPI("com.lanvebex.knowledge_impls.KweBRServices", "getBRServices", new Class[]{Token.class},  new Object[]{_myPrivateToken});		
	}
	
	/**
	 * Gets BRServices in mode BR Without Cache
	 * @return BRServices
	 */
	public static IKweBRServices getBRServicesWithoutCache(){
		return (IKweBRServices)_runStaticAPI("com.lanvebex.knowledge_impls.KweBRServices", "getBRServicesWithoutCache", new Class[]{Token.class},  new Object[]{_myPrivateToken});		
	}
	
	/**
	 * Gets BRServices in mode BR With Cache
	 * @return BRServices
	 */
	public static IKweBRServices getBRServicesWithCache(){
		return (IKweBRServices)_runStaticAPI("com.lanvebex.knowledge_impls.KweBRServices", "getBRServicesWithCache", new Class[]{Token.class},  new Object[]{_myPrivateToken});		
	}

	/**
	 * Gets BRServices in mode BR With Cache for the given context.
	 * @param ctx the context
	 * @return BRServices
	 */
	public static IKweBRServices getBRServicesWithCacheForCtx(Object ctx) {
		return (IKweBRServices)_runStaticAPI("com.lanvebex.knowledge_impls.KweBRServices", "getBRServicesWithCacheForCtx", new Class<?>[]{Token.class, Object.class},  new Object[]{_myPrivateToken, ctx});
	}

	/**
	 * Returns the names of all dictionary magnitudes. It does so only when called directly from
	 * getMagnitudeAuthorizedForAttribute of a class whose name ends in .PLMDictionaryBaseClass or
	 * .PLMDictionaryExtensionType; otherwise it returns null. The package is not checked.
	 */
	public static List<String> getMagnitudeNamesForDMC() {
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		if(trace == null || trace.length < 2) {
			return null;
		}
		// Frame 2 is the direct caller: 0 is getStackTrace, 1 is this method.
		StackTraceElement currCaller = trace[2]; // The real caller (due to API)
		if(!currCaller.getClassName().endsWith(".PLMDictionaryBaseClass") && !currCaller.getClassName().endsWith(".PLMDictionaryExtensionType")) {
			return null;	
		}
		if(!currCaller.getMethodName().equals("getMagnitudeAuthorizedForAttribute")) {
			return null;
		}
		List<String> result = new ArrayList<String>();
		// Map keys are not used; the list holds each magnitude's getName in the map's iteration
		// order.
		Map<String,IKweMagnitude> magnitudes = getKweDictionary().getMagnitudes(null);
		for(Map.Entry<String,IKweMagnitude> ekm : magnitudes.entrySet()) {
			result.add(ekm.getValue().getName());
		}
		return result;
	}
	
	/*
	 * Utility methods
	 * 
	 */
	
	/**
	 * Performs and returns a comparison between two values.
	 * @param ctx 
	 * @param v1 : a first value
	 * @param v2 : a second value
	 * @param comp : type of comparison
	 * @return boolean result of the comparison
	 */
	public static IKweValue compare(Object ctx, final IKweValue v1, final IKweValue v2, final int comp) {
		// Stays null when comp is outside EQ to GE.
		IKweValue res = null;
		// LT and GT test for exactly -1 and 1, so sortCompare is expected to return -1, 0 or 1; LE
		// and GE only use the sign.
		int r = v1.sortCompare(v2);
		final IKweValueFactory factory = getKweValueFactory();
		switch(comp) {
			case EQ: res = factory.createBoolean(ctx, r==0); break;
			case NE: res = factory.createBoolean(ctx, r!=0); break;
			case LT: res = factory.createBoolean(ctx, r==-1); break;
			case GT: res = factory.createBoolean(ctx, r==1); break;
			case LE: res = factory.createBoolean(ctx, r<=0); break;
			case GE: res = factory.createBoolean(ctx, r>=0); break;
		}
		return res;
	}
	
	/**
	 * Turns a List-typed value into a Java list of its items. Returns null for a null or untyped
	 * value, a type that is not a kind of List, or any failure while reading items; a partial list
	 * is never returned.
	 */
	public static List<IKweValue> fromListKweValueToList(Object ctx, IKweValue value) {
		if(value == null || value.getType() == null) {
			return null;
		}
		IKweType ltyp = getKweDictionary().findType(ctx, "List");
		IKweType vtyp = value.getType();
		if(!vtyp.isaKindOf(ltyp)) {
			return null;
		}
		List<IKweValue> result = new ArrayList<IKweValue>();
		// The first signature registered under GetItem is used; it is called with the list itself
		// as first argument.
		IKweSignature sgn = (IKweSignature)vtyp.getMethods(true).get("GetItem").iterator().next();
		IKweValueFactory factory = getKweValueFactory();
		try {
			// A single Integer value is reused and reset for each item rather than created per
			// call.
			IKweValue index = factory.createInteger(ctx, 0);
			int size = value.invokeMethod("Size", ctx, new IKweValue[0]).intValue();
			// Items are addressed from 1: a Size of 3 reads GetItem with 1, 2 and 3.
			for(int i=1; i<=size; i++) {
				index.setIntValue(i);
				IKweValue item = sgn.invokeMethod(ctx, new IKweValue[]{value, index});
				result.add(item);
			}
		}
		catch(Exception e) {
			result = null;
		}
		return result;
	}

	public static List<String> getPublicTypenamesForExpert(Object ctx) {
		return (List<String>)_runStaticAPI("com.lanvebex.knowledge_impls.KweDictionary", "getPublicTypenamesForExpert", new Class[]{Token.class, Object.class}, new Object[]{_myPrivateToken, ctx});
	}
	
	//Be Carefull ! This method can be called only by 'com.lanvebex.JKnowledgeDictionaryTst.CkeSrvTestPublicTypenames.main()' and 'com.lanvebex.knowledge_expert.PLMKwxRuleUtils.getTypeNames()' method.
	private static final String[][] _publicTypenamesForBusinessRulesAccess = {{"com.lanvebex.JKnowledgeDictionaryTst.CkeSrvTestPublicTypenames", "main"},{"com.lanvebex.knowledge_expert.PLMKwxRuleUtils", "getTypeNames"}};
	/**
	 * Returns null unless called directly from a method listed in
	 * _publicTypenamesForBusinessRulesAccess.
	 */
	public static List<String> getPublicTypenamesForManageBusinessRules(Object ctx, String publicPartFilter) {
		if(_checkAccess(_publicTypenamesForBusinessRulesAccess)) {
			return (List<String>)_runStaticAPI("com.lanvebex.knowledge_impls.KweDictionary", "getPublicTypenamesForManageBusinessRules", new Class[]{Token.class, Object.class, String.class}, new Object[]{_myPrivateToken, ctx, publicPartFilter});
		}
		return null;
	}

	public static IKweValue getAttributeValueForReport(Object ctx, String objectType, String attrName) {
		return (IKweValue)_runStaticAPI("com.lanvebex.Knowledge_Procs.KweReportServices", "getAttributeValueForReport", new Class[]{Token.class, Object.class, String.class, String.class}, new Object[]{_myPrivateToken, ctx, objectType, attrName});
	}

	public static IKweSetupDataFinder getSetupDataFinder(Object iContext)
	{
		return (IKweSetupDataFinder)_runStaticAPI("com.lanvebex.Knowledge_Procs.PRMServices" , "getSetupDataFinder", new Class[]{Token.class, Object.class}, new Object[]{_myPrivateToken, iContext});
	}	
	
	/**
	 * flags is boxed to Integer, so the target getFactory must declare an Integer parameter, not
	 * int.
	 */
	public static IPLMKweFactoryWithBLs getPLMKweFactoryWithBLs(int flags) {
		return (IPLMKweFactoryWithBLs)_runStaticAPI("com.lanvebex.knowledge_impls.PLMKweFactoryWithBLs", "getFactory", new Class[]{Token.class, Integer.class}, new Object[]{_myPrivateToken, flags});
	}
	
	/**
	 * Gets a PLMKweFactoryWithBLs
	 * <br>
	 * Allowed call from: any
	 * @return PLMKweFactoryWithBLs
	 */
	public static IPLMKweFactoryWithBLs getPLMKweFactoryWithBLs() {
		// 0 means no flag, unlike PLMKWEFACTORY_WITHOUT_INITIALIZATION, which is 1.
		return getPLMKweFactoryWithBLs(0);
	}
	
	/**
	 * Gets KweObjectOperationsServices
	 * <br>
	 * Allowed call from: any
	 * @return KweObjectOperationsServices
	 */
	public static IKweObjectOperationsServices getKweObjectOperationsServices() {
		return (IKweObjectOperationsServices)_runStaticAPI("com.lanvebex.knowledge_impls.KweObjectOperationsServices", "getServices", new Class[]{Token.class}, new Object[]{_myPrivateToken});	
	}
	
	/**
	 * Gets a KweExecutionManager
	 * <br>
	 * Allowed call from: any
	 * @return KweExecutionManager
	 */
	public static IKweExecutionManager getExecutionManager() {
		return (IKweExecutionManager)_runStaticAPI("com.lanvebex.knowledge_impls.KweExecutionManager", "getManager", new Class[]{Token.class}, new Object[]{_myPrivateToken});
	}
	
	/**
	 * Callers allowed to get the volatile factory
	 */
	private static final String[][] _volatileFactoryAccess = {
		{"com.lanvebex.JKnowledgeDictionaryTst.CkeSrvTestBLFactory", "testVolatileFactory"},
		{"com.lanvebex.newcontent.rest.v1.services.ENOnewcontentservice", "buildJS"},
		{"com.lanvebex.createcontent.modelers.view.ups.UPSViewModeler", "setDefaults"},
		{"com.lanvebex.createcontent.ENONewDictionaryServices", "getInitializationProxyInstance"},
		{"com.lanvebex.createcontent.modelers.view.ENONewModelerViewImpl", "setDefaults"}
	};
	/**
	 * Gets the volatile IPLMKweFactory, only for the allowed callers.
	 * @return the factory, or null if the caller is not allowed
	 */
	public static IPLMKweFactory getPLMKweVolatileFactory() {
		// Any caller not listed in _volatileFactoryAccess gets null without the factory being
		// looked up.
		if(_checkAccess(_volatileFactoryAccess)) {
			return (IPLMKweFactory)_runStaticAPI("com.lanvebex.knowledge_impls.PLMKweVolatileFactory", "getFactory", new Class[]{Token.class}, new Object[]{_myPrivateToken});
		}
		return null;
	}
	
	/**
	 * Entries are {fully qualified class name, method name}; TeamSecuritySetup_mxJPO has no
	 * package, so it matches a class in the default package.
	 */
	private final static String[][] _invalidateBLcacheAccess = {
			{"com.lanvebex.iPLMBusinessLogicsOnTypes.PLMBusinessLogicsOnTypes", "invalidateBLcache_ForODTOnly"},
			{"com.lanvebex.JKnowledgeDictionaryTst.CkeSrvTestDicoMultiTenant", "_invalidateBLCache"},
			{"com.matrixone.vplm.evpparameters.impl.TeamEngineeringParameter_MinorRevisionPolicyChoice", "ApplyParam"},
			{"TeamSecuritySetup_mxJPO", "setRevMode"}
	};
	/**
	 * Returns false if the caller is not listed or the target class or method cannot be found.
	 * Exceptions from the invoked method itself are not caught and propagate wrapped by
	 * reflection, hence the throws Exception.
	 */
	public static boolean invalidateBLcache(Object ctx) throws Exception {
		if(_checkAccess(_invalidateBLcacheAccess)) {
			Method m = null;
			try {
				Class<?> c = Class.forName("com.lanvebex.Knowledge_Procs.KweBRServicesForPRM");
				m = c.getMethod("invalidateBLcache", new Class[]{Token.class,Object.class});
			}
			catch(Exception e) {
				return false;
			}
			m.invoke(null, new Object[]{_myPrivateToken, ctx});
			return true;
		}
		return false;
	}
}
