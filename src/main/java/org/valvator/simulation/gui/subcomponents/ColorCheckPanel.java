/*
 * Builds one grid row per colorMap entry, in the map's iteration order. Before forwarding an
 * event, each row records its id, and for a color change the chosen color, in shared fields, so
 * the owner's listeners read the panel rather than the event. Each row's handler calls its
 * listener without checking for null, so the show and color listeners must be set before any row
 * is clicked.
 */
package org.valvator.simulation.gui.subcomponents;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row per series: a check box to show it ("showP"), its id, and a button in its color that
 * opens a color chooser ("colorP"). Before an event reaches its listener, getLastIDUnderAction()
 * gives the row's id and, for "colorP", getLastSelectedColor() the chosen color.
 */
public class ColorCheckPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	protected ActionListener addIndividualListener;
	protected ActionListener showStringListener;
	protected ActionListener colorStringListener;

	/**
	 * Overwritten by every forwarded event, so it holds the id of the last row that acted, not a
	 * selection.
	 */
	protected String lastIDUnderAction;
	protected Color lastSelectedColor;

	public ColorCheckPanel(Map<String, Color> colorMap) {
		setLayout(new GridBagLayout());
		int row = 0;
		for (Map.Entry<String, Color> entry : colorMap.entrySet()) {
			// Captured per row, so each handler reports its own row's id.
			String id = entry.getKey();

			JCheckBox show = new JCheckBox();
			// Every series starts out shown.
			show.setSelected(true);
			show.setActionCommand("showP");
			show.addActionListener(e -> {
				// Set before forwarding, so the listener sees this row's id.
				lastIDUnderAction = id;
				showStringListener.actionPerformed(e);
			});

			JButton colorButton = new JButton(" ");
			colorButton.setBackground(entry.getValue());
			colorButton.setActionCommand("colorP");
			colorButton.addActionListener(e -> {
				// The dialog is modal and opens at the button's current color; it returns null if
				// the user cancels.
				Color chosen = JColorChooser.showDialog(this, id, colorButton.getBackground());
				// A cancel changes nothing and sends no event, so the last id and color stay as
				// they were.
				if (chosen == null)
					return;
				// The button's background always shows the series' current color and is what the
				// next chooser opens with.
				colorButton.setBackground(chosen);
				lastIDUnderAction = id;
				lastSelectedColor = chosen;
				colorStringListener.actionPerformed(e);
			});

			// The check box goes in column 0, the label in 1 and the button in 2; only the label
			// has weight 1.0, so any extra width goes to it.
			add(show, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			add(new JLabel(id), new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
			// Insets of 2 above and below space the rows apart.
			add(colorButton, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
			row++;
		}
	}

	public void setAddIndividualListener(ActionListener listener) {
		addIndividualListener = listener;
	}

	public void setShowStringListener(ActionListener listener) {
		showStringListener = listener;
	}

	public void setColorStringListener(ActionListener listener) {
		colorStringListener = listener;
	}

	public String getLastIDUnderAction() {
		return lastIDUnderAction;
	}

	public Color getLastSelectedColor() {
		return lastSelectedColor;
	}
}
