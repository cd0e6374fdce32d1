package org.valvator.simulation.datatypes.criticality;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * The critical reactions found for a model.
 */
public class CriticalReactionsDataType implements IAnalysisResult {
}
