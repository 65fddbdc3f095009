// Stand-in for Google Analytics v2's Tracker: records each screen view and event in memory instead of sending it.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	/** Screen names, in the order they were sent. */
	public final List<String> views = new ArrayList<String>();
	/** Events as "category/action/label", in the order they were sent. */
	public final List<String> events = new ArrayList<String>();

	public void sendView(String screenName) {
		views.add(screenName);
	}

	/**
	 * The value argument is dropped from the recorded event.
	 */
	public void sendEvent(String category, String action, String label, Long value) {
		events.add(category + "/" + action + "/" + label);
	}
}
