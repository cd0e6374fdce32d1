package org.valvator.simulation.datatypes.simulation;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * A steady-state simulation result saved in a project.
 */
public class SteadyStateSimulationResultBox implements IAnalysisResult {
}
