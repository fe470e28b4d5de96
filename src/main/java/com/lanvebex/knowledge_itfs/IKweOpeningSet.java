package com.lanvebex.knowledge_itfs;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A opening set originates from a defined <code>Services Provider</code> in the setup data.
 * <p>
 * It represents an application declared on the setup in the <code>Services Provider</code> element. It groups
 * {@link IKweOpening openings} together.
 */
public interface IKweOpeningSet {

    /**
     * Returns the opening set identifier.
     *
     * @return The unique identifier of the opening set.
     */
    String getId();

    /**
     * Returns the list of openings for this openings set.
     *
     * @return the list of openings for this openings set.
     */
    List<IKweOpening> getOpenings();

    /**
     * Returns all openings of type {@link IKweSetupDataXMLParser.Type#BusinessRule} for this opening set.
     *
     * @return The List of {@link IKweBROpening}, empty if none.
     */
    default List<IKweBROpening> getBusinessRuleOpenings()
    {
        // Relies on every BusinessRule opening being an IKweBROpening, or the cast throws
        // ClassCastException while collecting. The order follows getOpenings.
        return getOpenings().stream().filter(o -> o.getOpeningType() == IKweSetupDataXMLParser.Type.BusinessRule)
                .map(o -> (IKweBROpening) o).collect(Collectors.toList());
    }
}
