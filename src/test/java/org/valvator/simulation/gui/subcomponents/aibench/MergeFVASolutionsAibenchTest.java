/*
 * UI tests that run main on the sample project, find the showing operation dialog and its two
 * tables, then select rows and click buttons as a user would. Each test opens a new dialog and
 * disposes it afterwards.
 */
package org.valvator.simulation.gui.subcomponents.aibench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.valvator.simulation.gui.subcomponents.aibench.SwingSearch.button;
import static org.valvator.simulation.gui.subcomponents.aibench.SwingSearch.find;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.valvator.core.populate.AbstractOperationGUIValvator;

/**
 * Drives the dialog that main opens on the sample project, as a user clicks through it.
 */
class MergeFVASolutionsAibenchTest {

	AbstractOperationGUIValvator dialog;
	JTable allTable;
	JTable selectedTable;

	@BeforeEach
	void openMain() {
		MergeFVASolutionsAibench.main(new String[] {"sample/FVAWs/core"});
		// Keeps the showing operation dialog; dialogs from earlier tests have been disposed and
		// are no longer showing.
		for (Window window : Window.getWindows())
			if (window instanceof AbstractOperationGUIValvator && window.isShowing())
				dialog = (AbstractOperationGUIValvator) window;
		List<JTable> tables = find(dialog, JTable.class);
		// Search order puts the all-solutions table first and the selected table second.
		allTable = tables.get(0);
		selectedTable = tables.get(1);
	}

	@AfterEach
	void close() {
		dialog.dispose();
	}

	@Test
	void listsEverySolutionOfTheProject() {
		// Columns are name, pivot, target, environmental conditions and gene conditions, with Not
		// Available for a missing condition.
		assertEquals(List.of("glc_acetate", "R_EX_glc_e", "R_EX_ac_e", "aerobic", "Not Available"), row(allTable, 0));
		assertEquals(List.of("glc_ethanol", "R_EX_glc_e", "R_EX_etoh_e", "Not Available", "knockout b1241"), row(allTable, 1));
		assertEquals(List.of("o2_acetate", "R_EX_o2_e", "R_EX_ac_e", "Not Available", "Not Available"), row(allTable, 2));
		assertEquals(3, allTable.getRowCount());
	}

	@Test
	void addCopiesTheSelectedRowsOnceAndRemoveDeletesTheSelectedOne() {
		// Add starts disabled because nothing is selected.
		assertFalse(button(dialog, "Add").isEnabled());
		allTable.setRowSelectionInterval(1, 2);
		button(dialog, "Add").doClick();
		// The second click finds both rows already selected and adds nothing.
		button(dialog, "Add").doClick();
		assertEquals(List.of(row(allTable, 1), row(allTable, 2)), List.of(row(selectedTable, 0), row(selectedTable, 1)));

		// Removing row 0 moves the o2_acetate row up to index 0.
		selectedTable.setRowSelectionInterval(0, 0);
		button(dialog, "Remove").doClick();
		assertEquals(List.of(row(allTable, 2)), List.of(row(selectedTable, 0)));
		assertEquals(1, selectedTable.getRowCount());
	}

	@Test
	void okIsEnabledOnlyWhileTwoSolutionsAreSelected() {
		allTable.setRowSelectionInterval(0, 0);
		button(dialog, "Add").doClick();
		button(dialog, "Add").doClick();
		// One selected solution is not enough: OK stays disabled and the error label shows the
		// message.
		assertFalse(button(dialog, "OK").isEnabled());
		assertTrue(shownTexts().contains(MergeFVASolutionsAibench.MUST_SELECT_FVA_SOLUTIONS));

		allTable.setRowSelectionInterval(2, 2);
		button(dialog, "Add").doClick();
		// A second selected solution enables OK and clears the message.
		assertTrue(button(dialog, "OK").isEnabled());
		assertFalse(shownTexts().contains(MergeFVASolutionsAibench.MUST_SELECT_FVA_SOLUTIONS));

		selectedTable.setRowSelectionInterval(1, 1);
		// Going back to one selected solution disables OK again.
		button(dialog, "Remove").doClick();
		assertFalse(button(dialog, "OK").isEnabled());
		assertTrue(shownTexts().contains(MergeFVASolutionsAibench.MUST_SELECT_FVA_SOLUTIONS));
	}

	@Test
	void okPrintsTheSelectedSolutionsInTableOrder() {
		allTable.setRowSelectionInterval(2, 2);
		button(dialog, "Add").doClick();
		allTable.setRowSelectionInterval(0, 0);
		button(dialog, "Add").doClick();

		// Captures System.out to read what OK prints, and restores it even if the click throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			button(dialog, "OK").doClick();
		} finally {
			System.setOut(out);
		}
		// Printed in the selected table's order, which here is the order the rows were added, not
		// the all-solutions order.
		assertEquals(List.of("o2_acetate", "glc_acetate"), printed.toString().lines().toList());
		// OK also disposes the dialog.
		assertFalse(dialog.isDisplayable());
	}

	/**
	 * Reads a row through the view, in shown column order.
	 */
	List<Object> row(JTable table, int row) {
		Object[] values = new Object[table.getColumnCount()];
		for (int column = 0; column < values.length; column++)
			values[column] = table.getValueAt(row, column);
		return List.of(values);
	}

	List<String> shownTexts() {
		// Texts of every label in the dialog, including the error label.
		return find(dialog, JLabel.class).stream().map(JLabel::getText).toList();
	}
}
