/*
 * Shows the solutions in two tables. actionPerformed casts the selected table's model to
 * DefaultTableModel, so that table must use one. Duplicates are found by passing the String in
 * column 0 of the all-solutions table to verifySolutionIsInTable.
 */
package org.valvator.simulation.gui.subcomponents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Two tables, all the solutions and the selected ones, with Add and Remove between them. Add
 * copies the rows selected in the first table to the second, skipping those already there;
 * Remove deletes the row selected in the second.
 */
public abstract class MergeFVASolutionsPanel extends JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	protected JTable allDatatypesTable = new JTable();
	protected JTable selectedDatatypesTable = new JTable();
	protected JButton addButton = new JButton("Add");
	protected JButton removeButton = new JButton("Remove");

	public MergeFVASolutionsPanel() {
		super(new BorderLayout());
		// Stays disabled until valueChanged sees a selection in the first table.
		addButton.setEnabled(false);

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.add(addButton);
		// Remove is always enabled; actionPerformed ignores it while no row of the selected table
		// is chosen.
		buttonsPanel.add(removeButton);

		allDatatypesTable.setPreferredScrollableViewportSize(new Dimension(600, 120));
		selectedDatatypesTable.setPreferredScrollableViewportSize(new Dimension(600, 120));
		// Two rows of equal height, with all solutions on top and the selected ones below.
		JPanel tablesPanel = new JPanel(new GridLayout(2, 1));
		tablesPanel.add(new JScrollPane(allDatatypesTable));
		tablesPanel.add(new JScrollPane(selectedDatatypesTable));
		add(tablesPanel, BorderLayout.CENTER);
		add(buttonsPanel, BorderLayout.SOUTH);
	}

	public void addModelFluxesTableListSelectionListener(ListSelectionListener listener) {
		// Only the first table's selection is watched; the second table's selection matters only
		// when Remove is clicked.
		allDatatypesTable.getSelectionModel().addListSelectionListener(listener);
	}

	public void addButtonsActionListener(ActionListener listener) {
		addButton.addActionListener(listener);
		// One listener serves both buttons, so it has to tell them apart by event source, as
		// actionPerformed does.
		removeButton.addActionListener(listener);
	}

	/**
	 * Add is enabled only while a row of the all-solutions table is selected.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Any selection enables Add, even of rows already copied; those rows are skipped when Add
		// runs.
		addButton.setEnabled(allDatatypesTable.getSelectedRowCount() > 0);
	}

	public void actionPerformed(ActionEvent event) {
		DefaultTableModel selected = (DefaultTableModel) selectedDatatypesTable.getModel();
		if (event.getSource() == addButton) {
			// Rows are taken in ascending view order; for example, clicking Add twice with rows 1
			// and 2 selected leaves two copies, not four.
			for (int row : allDatatypesTable.getSelectedRows()) {
				// Column 0 must hold a String, or this cast fails.
				if (verifySolutionIsInTable((String) allDatatypesTable.getValueAt(row, 0)))
					continue;
				// Copies each column by view index, so if the first table's columns were
				// reordered, they are copied in their shown order.
				Object[] values = new Object[allDatatypesTable.getColumnCount()];
				for (int column = 0; column < values.length; column++)
					values[column] = allDatatypesTable.getValueAt(row, column);
				selected.addRow(values);
			}
		} else if (event.getSource() == removeButton && selectedDatatypesTable.getSelectedRow() >= 0) {
			// Only the lowest selected row is removed, even when several rows are selected.
			selected.removeRow(selectedDatatypesTable.getSelectedRow());
		}
	}

	/**
	 * @return True if the solution with this id is already in the selected table
	 */
	protected abstract boolean verifySolutionIsInTable(String id);
}
