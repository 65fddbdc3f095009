/*
 * Handles the album list response. Parsed albums are cached in the session, their header and badge
 * images are prefetched, and the profile's album ids are refreshed when a profile exists. The feed
 * is then loaded with loadFeed(true) whether or not parsing produced any albums.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.model.AppState;
import com.cynetor.picsolve.model.Album;

import java.util.List;

final class ListFeedItemsCallback implements com.android.volley.Response.Listener {
	
	ListFeedItemsCallback(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    public final void onResponse(Object obj) {
        String s = (String) obj;
        List<Album> albums = activity.apiService.parseAlbums(s);
        // A null or empty parse result leaves cachedAlbums and the profile's album ids unchanged.
        if (albums != null && albums.size() > 0) {
        	activity.sessionData.cachedAlbums = albums;
            // Prefetch both album images
            for (int i = 0; i < albums.size(); i++) {
                activity.imageLoader.createRequest(albums.get(i).feedHeaderUrl).fetch();
                activity.imageLoader.createRequest(albums.get(i).smallBadgeUrl).fetch();
            }
            
           if(activity.sessionData.profile != null){
           	
           	activity.sessionData.profile.albumIds = AppState.toAlbumIds(albums);
           }
        }
        activity.loadFeed(true);
        
    }
    
    final ListFeedActivity activity;
    

}
