package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved flux limits solutions.
 */
public class FluxLimitsSolutionSerializer extends XStreamSerializerWithMem {
}
