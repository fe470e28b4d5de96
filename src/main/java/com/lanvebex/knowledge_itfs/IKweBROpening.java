/*
 * A business-rule opening adds an int execution type and scope, each coded by the constants below,
 * and its target type.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweBROpening extends IKweOpening {

    /* Execution Type */
    public final static int BRValidation = 1;
    public final static int BRComputation = 2;
    public final static int BRExecution = 3;

    /* Execution Scope */
    public final static int BRClientOnly = 1;
    public final static int BRServerOnly = 2;
    public final static int BRClientAndServer = 3;
    public final static int BRFromSpec = 4;
    
    int getExecutionType();
    
    /**
     * Scope codes 1 to 3 share values with execution-type codes.
     */
    int getScope();
    
    IKweType getKweType(Object context);
    
    boolean isUsingAllTypes();
}
