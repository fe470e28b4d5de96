package com.lanvebex.knowledge_itfs;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public interface IKweExecutionManager {

	/**
	 * These codes differ from IKweBRServices: here 1 is S_OK_FALSE and -2 is E_FAIL_NOSCRIPT. Do
	 * not mix the two sets.
	 */
	int S_OK = 0;
	int S_OK_FALSE = 1;
	int E_FAIL_EXECUTION = -1;
	int E_FAIL_NOSCRIPT = -2;
	int E_FAIL_INVALIDARG = -3;
	int E_FAIL = -4;
	int E_FAIL_NOTVALIDOPENING = -5;
	
	/**
	 * Pairs a return code from above with the exception, if any, behind a failure.
	 */
	interface Status {
		int hr();
		Exception exc();
	}
	
	// A very simple object that is loaded when retrieving a Script object. The interface is quite lax in order
	// to include MQLScripts and the like, but also to include more complex scripts when we have them.
	interface IKweScript {
		String opening();
		String id();
	}

	IKweScript getScriptFromParameter(String iParamId, String iParamValue);
	
	/**
	 * Checks if an opening with given id exists on the given type.
	 *
	 * @param context the context in which we execute the method.
	 *         If the context is in a transaction, the transaction will be committed if method has been executed successfully,
	 *         otherwise the transaction will be aborted
	 * @param openingId The {@link String} MQL scripts opening id.
	 * @param iKweType The {@link IKweType} kwe type.
	 * @return KC_S_OK and an opening object of KWEBROpening type if opening exists, KC_E_FAIL_NOOPENING otherwise.
	 */
	Status hasOpening(Object context, String openingId, IKweType iKweType);

	/**
	 * Checks if an opening with given id exists on the given type.
	 *
	 * @param context the context in which we execute the method.
	 *         If the context is in a transaction, the transaction will be committed if method has been executed successfully,
	 *         otherwise the transaction will be aborted
	 * @param openingId The {@link String} MQL scripts opening id.
	 * @param iKweInstance The {@link IKweInstance} kwe instance.
	 * @return KC_S_OK and an opening object of KWEBROpening type if opening exists, KC_E_FAIL_NOOPENING otherwise.
	 */
	Status hasOpening(Object context, String openingId, IKweInstance iKweInstance);

	/**
     * Execute the init of the given instance
     *
     * @param context the context in which we execute the method.
     * 		   	   If the context is in a transaction, the transaction will be committed if method has been executed successfully,
     *             otherwise the transaction will be aborted
     * @param iKweInstance The {@link IKweInstance} kweInstance
     * @return the executing KC_S_OK if code executed successful E_FAIL else
     */
	Status executeInit(Object context, IKweInstance iKweInstance);

	Status execute(Object context, List<IKweInstance> iKweInstances,
			List<IKweInstance> oKweInstances, IKweScript iScript,
			Map<String, Object> iScriptInput, Predicate<IKweInstance> initCallback);


	/**
	 * Results come back through the caller-supplied iOutValues list. The Status carries only the
	 * code.
	 */
	Status executeCompute(Object vc, String iOpeningId,IKweInstance iKweInstance,Map<String, IKweValue> iParamMap,List<IKweValue> iOutValues);

	/**
	 * Same parameter shape as executeCompute.
	 */
	Status executeInitForUX(Object vc, String iOpeningId,IKweInstance iKweInstance,Map<String, IKweValue> iParamMap,List<IKweValue> iOutValues);
	

}
