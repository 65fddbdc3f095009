/*
 * Public-field holder whose getMessage returns the error's description, or null when no error
 * object is set.
 */
package com.cynetor.picsolve.model;

/**
 * An error answer of the server: its locale, the message to show and debug details.
 */
public class LocaleSettings {
	public String locale;
	public ErrorMessage error;
	public DebugInfo debug;

	public String getMessage() {
		return error != null ? error.description : null;
	}
}
