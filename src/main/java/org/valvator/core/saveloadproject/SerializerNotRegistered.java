/*
 * Raised when a class folder has no registered serializer; the message is the class name.
 */
package org.valvator.core.saveloadproject;

public class SerializerNotRegistered extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializerNotRegistered(String message) {
		super(message);
	}
}
