/*
 * A signature argument's name, type and passing mode; the Mode_ constants name Undefined, In, Out
 * and InOut.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweSignatureArg {

    public static final String Mode_Undefined = "Undefined";
    public static final String Mode_In = "In";
    public static final String Mode_Out = "Out";
    public static final String Mode_InOut = "InOut";

    String getName();

    IKweType getType();

    String getMode();

}
