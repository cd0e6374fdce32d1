package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved critical reactions.
 */
public class CriticalReactionsSerializer extends XStreamSerializerWithMem {
}
