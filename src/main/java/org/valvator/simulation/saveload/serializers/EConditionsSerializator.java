package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;

/**
 * Reads back the saved environmental conditions.
 */
public class EConditionsSerializator extends XStreamSerializerWithMem {
}
