package org.valvator.simulation.datatypes.criticality;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * The critical genes found for a model.
 */
public class CriticalGenesDataType implements IAnalysisResult {
}
