package com.lanvebex.knowledge_itfs;

/**
 * Extension to the Type
 */
public interface IKweTypeExtension {
		
	/** Find the kwe property with the given name
	 * @param iContext Context
	 * @param iName Name of the property
	 * @return Property found or NULL if not there
	 */
	public IKweValue findPropertyByName(final Object iContext,
			final String iName);
}
