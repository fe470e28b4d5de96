/*
 * Runs business-rule openings, found by id, on parameter and result instances and returns int
 * status codes: the Kwe_S_ values are zero or positive, the Kwe_E_ values negative. Other calls
 * check that an opening exists, build a context instance for a type parameter and return the last
 * error.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweBRServices {
	
	/* Return code */
	public final static int Kwe_S_OK = 0x00000000;
	/**
	 * Kwe_S_FALSE is positive, not an error, so a failure test must check for a negative code
	 * rather than a nonzero one.
	 */
	public final static int Kwe_S_OK_TRUE = 0x00000001;
	public final static int Kwe_S_OK_FALSE = 0x00000002;
	public final static int Kwe_S_FALSE = 0x00000003;
	
	/* Error codes */
	public static final int Kwe_E_FAIL_EXECUTION   = -1;
	public static final int Kwe_E_FAIL_NOOPENING   = -2;
	public static final int Kwe_E_FAIL_NOSCRIPT    = -3;
	public static final int Kwe_E_FAIL_INVALIDARG  = -4;
	public static final int Kwe_E_FAIL             = -5;
	
	/* Execution API */
	public int executeRuleService(Object context, String openingId, IKweInstance parameters, IKweInstance result);
	
	/**
	 * Variant taking a reference type, refAxis, before the parameter instances.
	 */
	public int executeRuleServiceOnPrivilegedAxis(Object context, String openingId, IKweType refAxis, IKweInstance parameters, IKweInstance result);
	
	/* Execution API */
	public int executeComputationService(Object context, String openingId, IKweInstance parameters, IKweInstance result);
	
	public int executeComputationServiceOnPrivilegedAxis(Object context, String openingId, IKweType refAxis, IKweInstance parameters, IKweInstance result);
	
	/* Execution API */
	public int executeConsolidationService(Object context, String openingId, IKweInstance refAxis, IKweInstance instances, IAccumulator initCallback);
	
	/* Execution API */
	public int executeValidationService(Object context, String openingId, IKweInstance instance, IKweInstance result);
	
	/* Check method existence*/
	public int hasOpening(Object context, String openingId, IKweInstance instances);
	
	public int hasOpening(Object context, String openingId, IKweType type, IKweInstance instance);
	
	
	/* Generate context for a particular type parameter*/
	public IKweInstance generateContext(Object context, String typeParameterName, String applicativeInvoker, String objectType, String openingType, String openingParameterName, String openingParametersList);
	
	public KweBRError getLastErrorMessage();
	
	/**
	 * Callback for executeConsolidationService that receives result instances.
	 */
	public interface IAccumulator  {
		
		public void accept(IKweInstance result);
	}
}
