package com.lanvebex.knowledge_itfs;

import java.util.List;
import java.util.Map;

import matrix.db.Context;

public interface IPLMKweFactoryWithBLs {
	/**
	 * Instantiate a reference IKweInstance in the database
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of reference to create
	 * @param iName
	 *            Name of the reference to set
	 * @param iFiles
	 *            List of files to load into the reference
	 * @param iRevision
	 *            Revision of the reference
	 * @return Reference created
	 */
	public IKweInstance createReference(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final String iName,
			final List<String> iFiles,
			final String iRevision) throws PLMKweException;

	/**
	 * Instantiate a representation instance in the database
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iName
	 *            Name of the representation to set
	 * @param iRevision
	 *            Revision of the representation
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of representation to create
	 * @param iFiles
	 *            List of files to load into the representation
	 * @return Reference created
	 */
	public IKweInstance createRepresentation(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final String iName,
			final List<String> iFiles,
			final String iRevision) throws PLMKweException;

	/**
	 * Instantiate an instance from a reference
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iName
	 *            Name to use to instantiate the instance
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of instance
	 * @param iReference
	 *            Reference to instantiate
	 * @param iParent
	 *            Parent the instance needs to be attached to
	 * @param iFiles
	 *            List of files to load into the instance
	 * 
	 * @return Instance created
	 */
	public IKweInstance createInstance(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final String iName,
			final IKweInstance iReference,
			final IKweInstance iParent,
			final List<String> iFiles) throws PLMKweException;

	/**
	 * Instantiate an instance from a reference
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iName
	 *            Name to use to instantiate the instance
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of Representation instance
	 * @param iRepInstance
	 *            Representation to instantiate
	 * @param iParent
	 *            Parent the instance needs to be attached to
	 * @param iFiles
	 *            List of files to load into the instance
	 * @return Instance created
	 */
	public IKweInstance createRepInstance(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final String iName,
			final IKweInstance iRepInstance,
			final IKweInstance iParent,
			final List<String> iFiles) throws PLMKweException;

	/**
	 * Instantiate a port instance from this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iName
	 *            Name of the port to instantiate the port
	 * @param iRevision
	 *            Revision of the representation
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of port to create
	 * @param iFiles
	 *            List of files to load into the port
	 * @return Port created
	 */
	public IKweInstance createPort(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final String iName,
			final List<String> iFiles,
			final String iRevision,
			final IKweInstance representation) throws PLMKweException;

	/**
	 * Instantiate a connection instance from this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iName
	 *            Name to use to instantiate the connection
	 * @param iRevision
	 *            Revision of the connection
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of connection to create
	 * @param iFiles
	 *            List of files to load into the connection
	 * @return Connection created
	 */
	public IKweInstance createConnection(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final String iName,
			final List<String> iFiles,
			final String iRevision,
			final IKweInstance iConnectionReference) throws PLMKweException;

	/**
	 * Create a BusinessObject associated with this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iData
	 *            PropertyName/Instance
	 * @param iType
	 *            Type of business object to create
	 * @param iFiles
	 *            List of files to load into the business object
	 * @return BusinessObject created
	 */
	public IKweInstance createBusinessObject(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final List<String> iFiles,
			final String iRevision) throws PLMKweException;

	/**
	 * Create a RelationshipObject associated with this factory
	 * 
	 * @param iContext
	 *            Context
	 * @param iType
	 *            Name of the type to instantiate
	 * @return BusinessObject created
	 */
	public IKweInstance createRelationObject(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final String iType,
			final IKweInstance iFromObj,
			final IKweInstance iToObj,
			final List<String> iFiles) throws PLMKweException;

	/**
	 * Instantiate an extension to the given object we cannot attach an
	 * extension to a non version of a business object, only connection,
	 * connection port, representation, representation instance, representation
	 * instance port, or a version of a business object
	 * 
	 * @param iContext
	 *            Context
	 * @param iFactory
	 *            Factory to call
	 * @param iData
	 *            PropertyName/Instance
	 * @param iObject
	 *            IKweInstance to which we are attaching this extension
	 * @param iType
	 *            Type of the extension
	 * @return Extension created
	 */
	public IKweInstance createExtension(final Context iContext,
			final IPLMKweFactory iFactory,
			final Map<String, IKweValue> iData,
			final IKweInstance iObject,
			final String iType) throws PLMKweException;

	/** Used to execute business logic used to support instance creation by bypassing the
	 * instance factory.
	 * @param iContext PLM Context
	 * @param iData PropertyName/Instance
	 * @param iInstance Instance already created
	 */
	public void initializeProxyWithBusinessLogic(final Context iContext,
			final Map<String, IKweValue> iData,
			final IKweInstance iInstance) throws PLMKweException;
		
	/** Used to create instance calling the factory associated to the the source and 
	 * causing the  called business logic to be called.
	 * @param iContext PLM Context
	 * @param iSource Source from where the needs to be conducted
	 * @param iData PropertyName/Instance
	 * @param iParent Parent of the instance
	 * @param iTarget Target of the instance
	 * @param iOwner Owner
	 * @return Instance (could be detached from its target, parent and source)
	 */
	public IKweInstance createInstanceFrom(final Context iContext,
			final IKweInstance iSource,
			final Map<String, IKweValue> iData,
			final IKweInstance iParent,
			final IKweInstance iTarget,
			final IKweInstance iOwner) throws PLMKweException;

	/** Create a application specific composited business object.
	 * @param iContext PLM Context
	 * @param iFactory Factory to call
	 * @param iData PropertyName/Instance
	 * @param iType Type of business object to create
	 * @param iFiles Files to attach to the business object
	 * @param iName Business object name
	 * @param iRevision Revision to use
	 * @param iParent Parent to be attached to
	 * @return Application specific business object
	 */
	public IKweInstance createComposedBusinessObject(final Context iContext,
	        final IPLMKweFactory iFactory,
            final Map<String, IKweValue> iData,
            final String iType,
            final List<String> iFiles,
            final String iName,
            final String iRevision,
            final IKweInstance iParent) throws PLMKweException;
}
