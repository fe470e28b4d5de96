package com.lanvebex.knowledge_itfs;

import java.util.Map;
import java.util.Set;

/**
 * Root of all the Types in the System
 */
public interface IKweType {
	/**
	 * Get the Programmatic Name of the Type.
	 * 
	 * @return Programmatic Name of the Type
	 */
	public String getName();
	
	/**
	 * Get the National language Name for a specific context
	 * @param iContext Context
	 * @return NLS translated name
	 */
	public String getNLSName(Object iContext);

	/**
	 * Retrieve the Father Type
	 */
	public IKweType getFatherType();
	
	/** Check if the Type itself or one of its father if of the given type
	 * @param iType Type to check for
	 * @return True if the Type is either the same Type or a child of
	 */
	public boolean isaKindOf(IKweType iType);
	
	/** Check if the Type itself or one of its father if of the given type name
	 * @param iTypeName Type name to check for
	 * @return True if the Type is either the same Type or a child of
	 */
	public boolean isaKindOf(String iTypeName);
	
	/**
	 * Does this Type can hold a value of the given type (Same or a child of to support lists)
	 * @param iType Other type to check against
	 * @return True if the type derives from the given other type
	 */
	public boolean canBeValuatedWith(IKweType iType);
	
	/** Get the Attributes associated with this Type
	 * 
	 * @param iRecursive include the Attributes of its parents (recursively)
	 * @return Map of all the Attributes (Name is the Programmatic Name) associated with this Type
	 */
	public Map<String, IKweAttribute> getAttributes(boolean iRecursive);
	
	/** Get the Methods associated with this Type (or a subtype)
	 * @param iRecursive include the methods of its parents (recursively)
	 * @return Map of the name of the method as when invoking them and a list of signatures
	 */
	public Map<String, Set<IKweSignature>>  getMethods(boolean iRecursive);

	/** Use the type to Create a proxy of the given type and instantiate the
	 * default value for it
	 * @param ctx Context
	 * @param iStreamInput Input stream to check validity against (optional)
	 * @return Artefact created
	 */
	public IKweValue createValue(final Object ctx, 
			final Object iStreamInput);

	/** Use the type to Create a proxy of the given type and instantiate the
	 * default value for it without potentially any Null value
	 * @param ctx Context
	 * @param iStreamInput Input stream to check validity against (optional)
	 * @return Artefact created
	 */
	public IKweValue createNonNullValue(final Object ctx, 
			final Object iStreamInput);
	
	/**
	 * Create a new Object of the specified type
	 * @param ctx Context
	 * @param iParent Optional parent for the instance
	 * @param iTypeOID Optional Object id to attach the instance to
	 * @param iStreamInput Instanciation context (can be null)
	 * @return newly created instance
	 */
	public IKweInstance createNewObject(final Object ctx,
			final IKweInstance iParent,
			final String iTypeOID,
			final KweInstanciationContext iStreamInput);
}
