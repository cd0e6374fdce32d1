/*
 * Holds a back reference to its Project, so code that has only the model can still reach the
 * project and its results.
 */
package org.valvator.core.datatypes.model;

import org.valvator.core.datatypes.project.Project;

/**
 * The model of a project, which knows the project that owns it.
 */
public class ModelBox {

	protected Project ownerProject;

	public ModelBox(Project ownerProject) {
		this.ownerProject = ownerProject;
	}

	public Project getOwnerProject() {
		return ownerProject;
	}
}
