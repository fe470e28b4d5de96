package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * class for a opening argument
 */
public interface IKweBROpeningParameter {

    /**
     *  @return opening argument's name
     */
    String getName ();

    /**
     *  @return opening argument's type
     */
    String getType ();

    /**
     *  @return whether this opening argument is a criterion
     */
    boolean isCriterion ();

    /**
     *  @param value value to check
     *  @return whether the value is a possible value of this opening argument
     */
    boolean isPossibleValue (String value);

    /**
     *  @return possible values of this opening argument
     */
    List<String> getPossiblesValues ();

}
