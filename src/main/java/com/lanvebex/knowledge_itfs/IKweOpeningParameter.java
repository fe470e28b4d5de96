package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * Represents an opening parameter of a service provider in the setup data.
 *
 */
public interface IKweOpeningParameter {

    /**
     * Returns the parameter name.
     *
     * @return the parameter name.
     */
    String getName();

    /**
     * Returns the parameter type.
     *
     * @return the parameter type.
     */
    String getType();

    /**
     * Returns true if the parameter is a criterion to resolve resources.
     *
     * @return True if it is a criterion
     */
    boolean isCriterion();

    /**
     * Returns {@code true} if the parameter has a value against a {@link List possible values}. If the parameter type is
     * not earlier described in setup data, {@code true} is also returned.
     *
     * @param value The parameter value which must validate.
     * @return {@code true} if the parameter could have the provided {@code value}, {@code false} otherwise.
     */
    boolean isPossibleValue(String value);

    /**
     * Returns the {@link List list} of possible values.
     *
     * @return The list of possible values.
     */
    List<String> getPossiblesValues();
}
