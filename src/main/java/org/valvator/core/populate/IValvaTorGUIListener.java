/*
 * Links an operation's input panel to its dialog: the panel receives the dialog through setMainGUI
 * and is read through fireListener.
 */
package org.valvator.core.populate;

import java.util.Set;

/**
 * A panel of an operation dialog that tells the dialog whether its input is valid.
 */
public interface IValvaTorGUIListener {

	/**
	 * @return The messages that say why the panel is not valid; empty when it is
	 */
	Set<String> getErrorsMsgList();

	/**
	 * fireListener enables OK exactly when this returns true.
	 */
	boolean isListenerValid();

	void setMainGUI(AbstractOperationGUIValvator abstractGUI);
}
