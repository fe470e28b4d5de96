package com.lanvebex.knowledge_itfs;

/**
 * <b>IKweInstanceMixin</b>, by overriding all the methods of <b>IKweInstance</b> using
 * the {@link #getKweInstance()} it allows to make extensions pattern easier by safely delegating all the standard
 * behavior
 *
 */
public interface IKweInstanceMixin extends IKweInstance {

    /**
     * Instance associated to this mixin
     *
     * @return the mixed IKweInstance
     */
    IKweInstance getKweInstance();

	/**
	 * Each default calls getKweInstance() again on every call, so replacing the returned instance
	 * changes all later results. A null return makes every default throw NullPointerException. Any
	 * single default may be overridden while the rest keep delegating.
	 */
	@Override
	default IKweType getType() {
		return getKweInstance().getType();
	}

	@Override
	default IKweValue getValue(Object context, String iPropId) {
		return getKweInstance().getValue(context, iPropId);
	}

	@Override
	default int setValue(Object context, String iPropId, IKweValue value) {
		return getKweInstance().setValue(context, iPropId, value);
	}

	@Override
	default boolean isSupportingType(IKweType iType) {
		return getKweInstance().isSupportingType(iType);
	}

	@Override
	default IKweType[] listSupportedTypes() {
		return getKweInstance().listSupportedTypes();
	}

	@Override
	default Object getRealObject() {
		return getKweInstance().getRealObject();
	}

	@Override
	default String getId() {
		return getKweInstance().getId();
	}

	@Override
	default boolean visitComponents(IKweVisitor hVisitor, boolean iRecursiveMode) {
		return getKweInstance().visitComponents(hVisitor, iRecursiveMode);
	}

	@Override
	default boolean addComponent(IKweInstance iComponent) {
		return getKweInstance().addComponent(iComponent);
	}

	@Override
	default boolean removeComponent(IKweInstance iComponent) {
		return getKweInstance().removeComponent(iComponent);
	}
}
