package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweBRServices;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The business-rule services: the shared one with cache, one with cache per context, or a new one
 * without cache, which reads the script files at every run.
 */
public class KweBRServices extends KweBRServicesAdapter {

	private static final KweBRServices _cached = new KweBRServices(true);
	private static final Map<Object, KweBRServices> _byContext = new WeakHashMap<>();

	private KweBRServices(boolean cached) {
		super(new KweExecutionManager(cached));
	}

	public static IKweBRServices getBRServices(KweInterfacesServices.Token token) {
		return _cached;
	}

	public static IKweBRServices getBRServicesWithCache(KweInterfacesServices.Token token) {
		return _cached;
	}

	public static IKweBRServices getBRServicesWithoutCache(KweInterfacesServices.Token token) {
		return new KweBRServices(false);
	}

	public static synchronized IKweBRServices getBRServicesWithCacheForCtx(KweInterfacesServices.Token token, Object ctx) {
		return _byContext.computeIfAbsent(ctx, k -> new KweBRServices(true));
	}

	/** Makes every services object with cache read its script files again. */
	public static synchronized void invalidateCaches(KweInterfacesServices.Token token) {
		_cached._manager.invalidate();
		for (KweBRServices services : _byContext.values()) services._manager.invalidate();
	}
}
