/*
 * Single public string field with no default; it stays null until set.
 */
package com.cynetor.picsolve.model;

/**
 * Debug details of a server error.
 */
public class DebugInfo {
	public String verbose;
}
