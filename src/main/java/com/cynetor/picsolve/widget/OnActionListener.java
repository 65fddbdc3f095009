package com.cynetor.picsolve.widget;

/**
 * Callback for a single action.
 */
public interface OnActionListener {
	/**
	 * No arguments and no result; it only signals that the action happened.
	 */
	void onAction();
}
