/*
 * Four public string fields; LocaleSettings.getMessage reads only description.
 */
package com.cynetor.picsolve.model;

/**
 * The texts of a server error dialog.
 */
public class ErrorMessage {
	public String header;
	public String description;
	public String buttonAffirm;
	public String buttonNegative;
}
