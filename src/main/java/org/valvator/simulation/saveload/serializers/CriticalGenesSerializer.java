package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved critical genes.
 */
public class CriticalGenesSerializer extends XStreamSerializerWithMem {
}
