/*
 * Checked exception whose toString returns only its message, without the class name.
 */
package com.lormerex.roboApp.exceptions;

public class ActionNotFoundException extends Exception {

	String exception;

	public ActionNotFoundException(String exception) {
		super(exception);
		this.exception = exception;
	}

	@Override
    public String toString() {
		return exception;
	}
}
