/*
 * An ArrayList that also serves as the IElementList view, where getElement is just get by index,
 * so a bad index throws as get does.
 */
package org.valvator.core.datatypes.generic;

import java.util.ArrayList;

/**
 * The list a project hands out for its elements.
 */
public class ElementList<T> extends ArrayList<T> implements IElementList<T> {

	private static final long serialVersionUID = 1L;

	public T getElement(int index) {
		return get(index);
	}
}
