/*
 * A magnitude's name, units, MKS data, epsilon, MKS unit and storage unit.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweMagnitude {

	String getName();
	IKweUnit[] getUnits();
	int[] getMKS();
	double getEpsilon();
	IKweUnit getMKSUnit();
	IKweUnit getStorageUnit();
	
}
