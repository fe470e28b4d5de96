package com.lanvebex.knowledge_itfs;

import java.util.List;

/**
 * This interface represents a config opening from a Services Provider in the setup data.
 * <p>
 * An Opening is a defined each of the. You could see it as a
 * specialisation which makes it possible to use the same
 * business object for various operations. The Opening is the reference to
 * the client and server instances required for a service to
 * execute.
 */
public interface IKweOpening {

    /**
     * @return the opening ID followed by the opening set ID.
     */
    String getFullId();

    /**
     * @return the opening ID.
     */
    String getId();

    /**
     * List of parameters name for this opening.
     * <p>
     * If you are looking for criterion parameters. You will have MEAdapterProperty named:
     * <ul>
     * <li>ServerIntanceName for opening server instance</li>
     * <li>ClientIntanceName for opening Client instance</li>
     * <li>MEStatus for opening status</li>
     * <li>ServerScriptAlias for opening default Script</li>
     * </ul>
     *
     * @return The list of parameters name.
     */
    List<IKweOpeningParameter> getParameters();
    
    /**
     * IKweOpeningSet and IKweSetupDataXMLParser cast to IKweBROpening whenever this returns
     * BusinessRule. Any BusinessRule opening must therefore implement IKweBROpening.
     */
    IKweSetupDataXMLParser.Type getOpeningType();
    
    IKweOpeningSet getOpeningSet();
}
