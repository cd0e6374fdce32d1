/*
 * Raised when a saved result file can't be parsed; its message starts with the file.
 */
package org.valvator.core.saveloadproject;

public class CorruptProjectFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public CorruptProjectFileException(String message) {
		super(message);
	}
}
