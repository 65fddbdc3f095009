/*
 * Handles any error on the request it is attached to by calling loadFeed(false) on the activity.
 */
package com.cynetor.picsolve.activity;

final class ListFeedFinishCallback implements com.android.volley.Response.ErrorListener {
	
	ListFeedFinishCallback(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    public final void onErrorResponse(com.android.volley.VolleyError error) {
    	activity.loadFeed(false);
    }

    final ListFeedActivity activity;
}
