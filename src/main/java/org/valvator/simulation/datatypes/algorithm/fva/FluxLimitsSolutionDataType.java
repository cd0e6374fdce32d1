package org.valvator.simulation.datatypes.algorithm.fva;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * A flux limits solution saved in a project.
 */
public class FluxLimitsSolutionDataType implements IAnalysisResult {
}
