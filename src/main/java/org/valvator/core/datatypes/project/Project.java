/*
 * Keeps analysis results grouped by the class they were saved under, each group an ElementList in
 * the order results were added. The loader fills a project through addAnalysisResult, and readers
 * fetch one group at a time by class.
 */
package org.valvator.core.datatypes.project;

import java.util.HashMap;
import java.util.Map;

import org.valvator.core.datatypes.generic.ElementList;
import org.valvator.core.datatypes.generic.IElementList;
import org.valvator.core.datatypes.model.ModelBox;
import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;

/**
 * A saved project: its model and its analysis results, kept by result class.
 */
public class Project {

	/**
	 * Built with this, so the model's owner is always the project that created it.
	 */
	protected ModelBox modelBox = new ModelBox(this);

	protected Map<Class<?>, ElementList<IAnalysisResult>> analysisResults = new HashMap<Class<?>, ElementList<IAnalysisResult>>();

	public ModelBox getModelBox() {
		return modelBox;
	}

	public void addAnalysisResult(Class<?> klass, IAnalysisResult result) {
		// A class's list is created with its first result, so a class that never got a result has
		// no entry in the map.
		analysisResults.computeIfAbsent(klass, k -> new ElementList<IAnalysisResult>()).add(result);
	}

	/**
	 * @return The project's results of the given class, empty if it has none
	 */
	public IElementList<IAnalysisResult> getAnalysisElementListByClass(Class<?> klass) {
		// For a class with no entry, a new empty list is returned on each call and is never put in
		// the map.
		return analysisResults.getOrDefault(klass, new ElementList<IAnalysisResult>());
	}
}
