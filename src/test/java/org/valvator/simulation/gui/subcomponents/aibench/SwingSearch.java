/*
 * Searches a Swing component tree depth-first for components of a given type, and picks a button
 * by its exact label, taking the first one that find meets.
 */
package org.valvator.simulation.gui.subcomponents.aibench;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Finds components in a window or panel, as a user finds them on screen.
 */
class SwingSearch {

	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : root.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			// A match that is itself a container is still searched, so the matches nested in it
			// come right after it.
			if (component instanceof Container)
				found.addAll(find((Container) component, type));
		}
		return found;
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
	}
}
