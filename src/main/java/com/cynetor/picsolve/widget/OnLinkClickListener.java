package com.cynetor.picsolve.widget;

/** Listener used for onClick events for links. */
public interface OnLinkClickListener {
	/**
	 * Takes no argument, so each listener serves exactly one link.
	 */
	void onLinkClick();
}
