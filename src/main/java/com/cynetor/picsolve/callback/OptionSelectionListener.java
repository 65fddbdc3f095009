/*
 * One-method callback for a chosen option's int index.
 */
package com.cynetor.picsolve.callback;

/**
 * Receives the index, in the full options array, of the option picked in OptionsDialogFragment.
 */
public interface OptionSelectionListener {

	void onOptionSelected(int position);
}
