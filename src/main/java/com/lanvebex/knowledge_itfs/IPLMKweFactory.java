package com.lanvebex.knowledge_itfs;

import matrix.db.Context;

/**
 * API allowing to create referene and representation.
 * 
 *
 */
public interface IPLMKweFactory {
	/**
	 * Instantiate a reference IKweInstance in the database
	 * 
	 * @param iContext
	 *            Context
	 * @param iType
	 *            Type of Reference to use
	 * @return Reference created
	 */
	public IKweInstance createReference(final Context iContext,
			final String iType) throws PLMKweException;

	/**
	 * Instantiate a representation instance in the database
	 * 
	 * @param iContext
	 *            Context
	 * @param iType
	 *            Type of Representation to use
	 * @return Representation created
	 */
	public IKweInstance createRepresentation(final Context iContext,
			final String iType) throws PLMKweException;

	/**
	 * Instantiate an instance from a reference
	 * 
	 * @param iContext
	 *            Context
	 * @param iName
	 *            Name to use to instantiate the instance
	 * @param iReference
	 *            Reference to use for the
	 * @param iParent
	 *            Parent of the instance
	 * @return Instance created
	 */
	public IKweInstance createInstance(final Context iContext,
			final String iName,
			final IKweInstance iReference,
			final IKweInstance iParent) throws PLMKweException;

	/**
	 * Instantiate an instance from a reference
	 * 
	 * @param iContext
	 *            Context
	 * @param iName
	 *            Name to use to instantiate the instance
	 * @param iRepInstance
	 *            Reference to use for the
	 * @param iParent
	 *            Parent of the instance
	 * @return Instance created
	 */
	public IKweInstance createRepInstance(final Context iContext,
			final String iName,
			final IKweInstance iRepInstance,
			final IKweInstance iParent) throws PLMKweException;

	/**
	 * Instantiate a port instance from this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param iName
	 *            Name to use to instantiate the port
	 * @param iPortReference
	 *            Port Reference to use
	 * @return Port created
	 */
	public IKweInstance createPort(final Context iContext,
			final String iName,
			final IKweInstance iPortReference) throws PLMKweException;

	/**
	 * Instantiate a connection instance from this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param iName
	 *            Name to use to instantiate the connection
	 * @param iConnectionReference
	 *            Connection Reference to use
	 * @return Connection created
	 */
	public IKweInstance createConnection(final Context iContext,
			final String iName,
			final IKweInstance iConnectionReference) throws PLMKweException;

	/**
	 * Create a BusinessObject associated with this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param fISysBOType
	 *            Name of the type to instantiate
	 * @return BusinessObject created
	 */
	public IKweInstance createBusinessObject(Context iContext,
			String fISysBOType) throws PLMKweException;

	/**
	 * Create a RelationshipObject associated with this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param fISysBOType
	 *            Name of the type to instantiate
	 * @param fromObj
	 *            Object on the FROM side of the relationship
	 * @param toObj
	 *            Object on the to side of the relationship
	 * @return BusinessObject created
	 */
	public IKweInstance createRelationObject(Context iContext,
			String fISysBOType,
			IKweInstance fromObj,
			IKweInstance toObj) throws PLMKweException;

	/**
	 * Instantiate an extension to the given object we cannot attach an
	 * extension to a non version of a business object, only connection,
	 * connection port, representation, representation instance, representation
	 * instance port, or a version of a business object
	 * 
	 * @param iContext
	 *            Context
	 * @param iObject
	 *            IKweInstance to which we are attaching this extension
	 * @param iExtensionReference
	 *            Extension to attach to this instance
	 * @return Extension created
	 */
	public IKweInstance createExtension(Context iContext,
			IKweInstance iObject,
			String iExtensionReference) throws PLMKweException;
	
	/**
	 * 
	 * @param iContext
	 *            Context
	 * @param cpType
	 *            The BO type to create
	 * @param fileName
	 *            The name to use
	 * @param iHDVInst
	 *            The HDV instance to attach as the ComposedBusinessObject
	 *            is created.
	 * @return newly created bussiness object
	 */
	public IKweInstance createComposedBusinessObject(Context iContext,
		String cpType,
		String fileName,
		IKweInstance iHDVInst) throws PLMKweException;
		
	/**
	 * Unlike the other methods here, setPolicy and setDiscipline take a
	 * KweInterfacesServices.Token as first argument, ahead of the Context, and act on an instance
	 * that already exists instead of creating one. They return a boolean and also declare
	 * PLMKweException, so callers must handle both a false result and the exception.
	 */
	public boolean setPolicy(KweInterfacesServices.Token iToken, 
			Context iContext,
			IKweInstance iInstance,
			String iPolicy) throws PLMKweException;
		
	/**
	 * Same argument order as setPolicy: token, context, instance, then the string value.
	 */
	public boolean setDiscipline(KweInterfacesServices.Token iToken, 
			Context iContext,
			IKweInstance iInstance,
			String iDiscipline) throws PLMKweException;
}
