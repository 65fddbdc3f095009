/*
 * On a successful redeem response, parses the JSON into a MediaSet kept in the shared app state,
 * closes this activity and opens the list feed. The feed receives that set's album id, header and
 * badge URLs, and a flag marking it as launched from a redeem.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;

import com.cynetor.picsolve.model.MediaSet;

import org.json.JSONObject;

final class RedeemSuccessListener implements com.android.volley.Response.Listener {

	final FacebookSignInActivity activity;

	RedeemSuccessListener(final FacebookSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(final Object response) {
		// The cast assumes a JSONObject response; any other type throws ClassCastException before
		// the state is changed.
		MediaSet mediaSet = activity.apiService.parseMediaSet((JSONObject) response, true);
		activity.sessionData.mediaSet = mediaSet;
		// finish only schedules the close, so starting the feed activity afterwards still works.
		activity.finish();
		Intent listIntent = new Intent(activity, ListFeedActivity.class);
		listIntent.putExtra("albumId", activity.sessionData.mediaSet.parkId);
		listIntent.putExtra("feedHeaderUrl", activity.sessionData.mediaSet.feedHeaderUrl);
		listIntent.putExtra("smallBadgeUrl", activity.sessionData.mediaSet.smallBadgeUrl);
		listIntent.putExtra("intentFromRedeem", true);
		activity.startActivity(listIntent);
	}
}
