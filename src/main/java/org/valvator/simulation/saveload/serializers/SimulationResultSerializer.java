package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved steady-state simulation results.
 */
public class SimulationResultSerializer extends XStreamSerializerWithMem {
}
