/*
 * Fired by ImageLoadTarget and postDelayedOrFallback; see there for the exact conditions.
 */
package com.cynetor.picsolve.activity;

/**
 * A callback to be invoked when image loading has finished or was given up.
 */
public interface DoneCallback {
	public void onDone();
}
