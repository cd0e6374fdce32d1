/*
 * Holds one FVA run as read back from XML. Its fields are set by deserialization and only read
 * through getters. readResolve then rebuilds resultMap as a TreeMap once XStream has filled in the
 * fields.
 */
package org.valvator.simulation.datatypes.algorithm.fva;

import java.util.Map;
import java.util.TreeMap;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;
import org.valvator.simulation.datatypes.EnvironmentalConditionsDataType;

import pt.uminho.ceb.biosystems.mew.core.simulation.components.SteadyStateSimulationResult;

/**
 * A flux variability analysis: the range of a target flux over values of a pivot flux.
 */
public class FVASolutionDataType implements IAnalysisResult {

	protected String name;
	protected String pivotFlux;
	protected String targetFlux;
	protected EnvironmentalConditionsDataType envConditions;
	/**
	 * A solution may have no conditions, in which case this field and envConditions are null.
	 */
	protected String geneConditions;
	/**
	 * Pivot value, in ascending order, to the runs at the target flux's maximum and its minimum
	 */
	protected Map<Double, SteadyStateSimulationResult[]> resultMap;

	public String getName() {
		return name;
	}

	public String getPivotFlux() {
		return pivotFlux;
	}

	public String getTargetFlux() {
		return targetFlux;
	}

	public EnvironmentalConditionsDataType getEnvConditions() {
		return envConditions;
	}

	public String getGeneConditions() {
		return geneConditions;
	}

	public Map<Double, SteadyStateSimulationResult[]> getResultMap() {
		// Returns the map itself, so a caller's changes show up in this solution.
		return resultMap;
	}

	/**
	 * The XML holds a plain map, since XStream can't rebuild a TreeMap without opening java.util;
	 * sorting it here keeps the pivot values in ascending order.
	 */
	private Object readResolve() {
		// For example, keys read in the order 10, 0, 20 come out as 0, 10, 20; a null resultMap
		// would throw NullPointerException here.
		resultMap = new TreeMap<Double, SteadyStateSimulationResult[]>(resultMap);
		// Returning this keeps the deserialized instance as the result.
		return this;
	}
}
