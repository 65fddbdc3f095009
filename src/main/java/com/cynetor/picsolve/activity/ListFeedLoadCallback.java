/*
 * Handles one page of the album feed. The JSON is parsed into an album and its photos, the photos
 * are appended to the activity's cachedFeed, and the list adapter is created on page 1 or extended
 * on later pages. The footer and hasMore are then set from the page size and the album total, and
 * the progress dialog is dismissed in every case, including when parsing returns null.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.model.Photo;
import com.cynetor.picsolve.utils.DialogUtils;

final class ListFeedLoadCallback implements com.android.volley.Response.Listener {
	
	ListFeedLoadCallback(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    public final void onResponse(Object obj) {
        String json = (String) obj;
        
        activity.feedRepository = activity.apiService.parseAlbumWithPhotos(activity.sessionData.getUserId(), json);
        if (activity.feedRepository != null) {
        	activity.albumRepository = activity.feedRepository.album;
    		
            activity.items = activity.feedRepository.photos;
            if (activity.items != null) {
            	// The size check runs once before the whole page is appended, not once per photo,
            	// so a page can take cachedFeed past mediaCount.
            	if(activity.cachedFeed.size() < activity.albumRepository.mediaCount){
					for(Photo p : activity.items){
						activity.cachedFeed.add(p);
					}
				}
                           
                activity.mediaCountView.setText(Integer.toString(activity.albumRepository.mediaCount));
                
                // Page 1 creates a new adapter and registers the activity as scroll listener;
                // later pages add to the existing adapter and notify it.
                if (activity.pageNumber == 1) {
                    activity.adapter = new ListFeedAdapter(activity, activity, activity.items);
                    activity.listView.setAdapter(activity.adapter);
                    activity.listView.setOnScrollListener(activity);           
                } else {
                    for (Photo photo : activity.items) {
                        activity.adapter.add(photo);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
                
                activity.updateFooter();
                // A full page that has not reached the album total means more photos can follow
                if (activity.items.size() >= 1000 && activity.adapter.getCount() < activity.albumRepository.mediaCount) {
                    // For example, a page of 1000 with 1500 shown out of 2000 sets hasMore, while
                    // a page of 400 clears it whatever the total.
                    activity.hasMore = true;
                    activity.listView.removeFooterView(activity.endFooter);
                } else {
                    activity.hasMore = false;
                    // The end footer replaces the loading footer only when removeFooterView
                    // reports that the loading footer was present.
                    if (activity.listView.removeFooterView(activity.loadingFooter)) {
                        activity.listView.addFooterView(activity.endFooter);
                    }
                }
            }
        }
        DialogUtils.dismissDialog(activity.progressDialog);
    }
    
    final ListFeedActivity activity;
}
