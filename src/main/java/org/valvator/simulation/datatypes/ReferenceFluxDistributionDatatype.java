package org.valvator.simulation.datatypes;

import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * A reference flux distribution saved in a project.
 */
public class ReferenceFluxDistributionDatatype implements IAnalysisResult {
}
