package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved reference flux distributions.
 */
public class ReferenceFluxDistributionSerializer extends XStreamSerializerWithMem {
}
