package org.valvator.core.datatypes.project.interfaces;

/**
 * The type of every result a project stores and a serializer reads back.
 */
public interface IAnalysisResult {
}
