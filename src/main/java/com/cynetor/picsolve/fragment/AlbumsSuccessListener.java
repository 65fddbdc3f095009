/*
 * Receives the user profile and stores it in the app state. It then requests the user's albums
 * without forcing a reload, and AlbumsFragment's refresh listeners handle the results.
 */
package com.cynetor.picsolve.fragment;

import com.cynetor.picsolve.model.UserProfile;

import org.json.JSONObject;

final class AlbumsSuccessListener implements com.android.volley.Response.Listener<JSONObject> {

	final AlbumsFragment owner;
	
	AlbumsSuccessListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(JSONObject response) {
	    UserProfile profile = owner.api.parseUser(response);
	    owner.model.setProfile(profile);
	    owner.api.fetchAlbums(owner.model.getUserId(), owner.createRefreshListener(), owner.createRefreshErrorListener(), false);
	}
}
