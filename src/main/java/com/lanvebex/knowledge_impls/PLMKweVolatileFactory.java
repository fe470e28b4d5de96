/*
 * Creates in-memory objects by looking the type name up in the dictionary and asking that type for
 * a new object. One shared instance serves all callers, and the token is not read.
 */
package com.lanvebex.knowledge_impls;

import com.lanvebex.knowledge_itfs.IKweInstance;
import com.lanvebex.knowledge_itfs.IKweType;
import com.lanvebex.knowledge_itfs.IPLMKweFactory;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.knowledge_itfs.PLMKweException;
import com.lanvebex.knowledge_itfs.PLMKweFactoryAdapter;

import matrix.db.Context;

/**
 * Makes in-memory instances of dictionary types, stored nowhere: references, representations and
 * business objects. Other creations stay unsupported.
 */
public class PLMKweVolatileFactory extends PLMKweFactoryAdapter {

	private static final PLMKweVolatileFactory _factory = new PLMKweVolatileFactory();

	public static IPLMKweFactory getFactory(KweInterfacesServices.Token token) {
		return _factory;
	}

	private IKweInstance create(Context ctx, String typeName) throws PLMKweException {
		IKweType type = KweDictionary.instance().findType(ctx, typeName);
		// An unknown type name and a type that yields no object both lead to the same exception
		// below.
		IKweInstance instance = type == null ? null : type.createNewObject(ctx, null, null, null);
		// For example, createReference(ctx, "Nope") with no such type throws "Cannot create an
		// object of type Nope" instead of returning null.
		if (instance == null) throw createSimplePLMKExc("Cannot create an object of type " + typeName);
		return instance;
	}

	@Override
	public IKweInstance createReference(Context ctx, String typeName) throws PLMKweException {
		return create(ctx, typeName);
	}

	@Override
	public IKweInstance createRepresentation(Context ctx, String typeName) throws PLMKweException {
		return create(ctx, typeName);
	}

	@Override
	public IKweInstance createBusinessObject(Context ctx, String typeName) throws PLMKweException {
		return create(ctx, typeName);
	}
}
