/*
 * Callback taking a scroll distance and whether touch is down, returning a boolean.
 */
package com.cynetor.picsolve.widget;

interface ScrollListener {
	boolean onScroll(int distance, boolean down);
}
