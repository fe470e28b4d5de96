package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * Set of openings identified by an id
 */
public interface IKweBROpeningSet {

    /**
     *
     * @return id of this IKweBROpeningSet object
     */
    String getId();

    /**
     * Get the list of openings of this set
     * @return list of openings
     */
    List getOpenings();

}
