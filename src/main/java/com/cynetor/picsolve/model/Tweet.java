/*
 * Public-field holder for one tweet; location is null until set, and parkId is an int here, unlike
 * MediaSet's long.
 */
package com.cynetor.picsolve.model;

import android.util.Pair;

/**
 * One tweet of a park's live feed; location is (latitude, longitude) when the tweet has one.
 */
public class Tweet {
	public int parkId;
	public String id;
	public String body;
	public String screenName;
	public String displayName;
	public String profileImageUrl;
	public Pair<Double, Double> location;
}
