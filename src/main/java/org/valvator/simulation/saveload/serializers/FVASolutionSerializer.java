package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved FVA solutions.
 */
public class FVASolutionSerializer extends XStreamSerializerWithMem {
}
