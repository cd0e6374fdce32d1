/*
 * A result whose only state is its id, which no constructor or setter sets, so it gets a value
 * only when an instance is read back.
 */
package org.valvator.simulation.datatypes;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * A set of environmental conditions, known by its id.
 */
public class EnvironmentalConditionsDataType implements IAnalysisResult {

	protected String id;

	public String getId() {
		return id;
	}
}
