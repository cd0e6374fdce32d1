/*
 * Frames an operation dialog. The operation's panel reports its state through fireListener, which
 * enables or disables OK and shows the joined error messages. A click on OK calls the subclass's
 * okButtonActionPerformed.
 */
package org.valvator.core.populate;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog of an operation: it holds the operation's panel, shows the panel's errors and runs
 * the operation on OK, which is enabled only while the panel is valid.
 */
public abstract class AbstractOperationGUIValvator extends JDialog {

	private static final long serialVersionUID = 1L;

	protected JLabel errorsLabel = new JLabel();
	protected JButton okButton = new JButton("OK");

	public AbstractOperationGUIValvator() {
		// Starts disabled, so OK can't run before the panel has reported valid input at least
		// once.
		okButton.setEnabled(false);
		okButton.addActionListener(e -> okButtonActionPerformed());

		JPanel buttonsPanel = new JPanel(new BorderLayout());
		buttonsPanel.add(errorsLabel, BorderLayout.CENTER);
		buttonsPanel.add(okButton, BorderLayout.EAST);
		// Goes to the south of the content pane, which leaves the center free for other content.
		add(buttonsPanel, BorderLayout.SOUTH);
	}

	/**
	 * Called by the panel whenever its validity may have changed.
	 */
	public void fireListener(IValvaTorGUIListener listener) {
		okButton.setEnabled(listener.isListenerValid());
		// Messages are joined with single spaces in the set's iteration order; an empty set clears
		// the label.
		errorsLabel.setText(String.join(" ", listener.getErrorsMsgList()));
	}

	/**
	 * Runs the operation with what the panel holds.
	 */
	protected abstract void okButtonActionPerformed();
}
