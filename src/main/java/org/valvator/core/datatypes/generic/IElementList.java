/*
 * A view of a project's results that offers only the count and reads by index.
 */
package org.valvator.core.datatypes.generic;

/**
 * An indexed list of project elements.
 */
public interface IElementList<T> {

	int size();

	T getElement(int index);
}
