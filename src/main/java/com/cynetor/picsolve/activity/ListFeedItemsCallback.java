package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.model.Account3;
import com.cynetor.picsolve.model.Album;

import java.util.List;

final class ListFeedItemsCallback implements com.a.a.x {
	
	ListFeedItemsCallback(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    /**
     * The feed is loaded whether or not parsing succeeded. A null or empty list leaves the session
     * albums unchanged.
     */
    public final void a(Object obj) {
        String s = (String) obj;
        List<Album> albums = activity.apiService.parseAlbums(s);
        if (albums != null && albums.size() > 0) {
        	activity.sessionData.albums = albums;
            // Prefetch both album images
            for (int i = 0; i < albums.size(); i++) {
                activity.imageLoader.createRequest(albums.get(i).imageUrl).a();
                activity.imageLoader.createRequest(albums.get(i).thumbnailUrl).a();
            }
            
           // The account is rebuilt from the albums only when a profile exists.
           if(activity.sessionData.profile != null){
           	
           	activity.sessionData.profile.account = Account3.fromAlbums(albums);
           }
        }
        activity.loadFeed(true);
        
    }
    
    final ListFeedActivity activity;
    

}
