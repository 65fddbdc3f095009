/*
 * Applies a newly selected album page. It records the album as current in the fragment and in the
 * app state, then shows that album's cached tweets in the feed widget, or hides the widget when
 * there are none. It also loads the album background into the header image and hands it to the
 * image switcher through PageImageCallback.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.model.Tweet;

import java.util.ArrayList;
import java.util.List;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final AlbumsFragment owner;
	
	PageChangeListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageSelected(int position) {
		if (position < owner.albums.size()) {
			Album album = owner.albums.get(position);
			if (album != null) {
				owner.currentAlbumId = album.albumId;
				owner.model.setCurrentAlbumId(album.albumId);
				
				// Tweets are keyed by the album id narrowed to int; ids of 0 or below skip the
				// feed update.
				int parkIdInt = owner.currentAlbumId.intValue();
				List<Tweet> tweets = new ArrayList<Tweet>(0);
				if (parkIdInt > 0) {
					List<Tweet> parkTweets = owner.app.syncManager.tweetsByParkId.get(parkIdInt);
					if (parkTweets == null) {
						tweets = new ArrayList<Tweet>(0);
					} else {
						// Copying the list gives the widget its own snapshot of the sync manager's
						// tweets.
						tweets = new ArrayList<Tweet>(parkTweets);
					}


					int visibility = owner.feedWidget.getVisibility();

					if (tweets.isEmpty()) {
						if (visibility == View.VISIBLE) {
							owner.feedWidget.setVisibility(View.GONE);
						}
					} else {
						if (visibility == View.GONE) {
							owner.feedWidget.setVisibility(View.VISIBLE);
						}
						owner.feedWidget.setTweets(tweets);
					}
				}
				
				if (owner.headerImage != null) {
	        		owner.headerImage.setImageDrawable(null);
	        		// The tag records which URL the header should show. PageImageCallback compares
	        		// against it, so a late load from a previous page is not shown.
	        		owner.headerImage.setTag(album.backgroundUrl);

	        		String imageUrl = album.backgroundUrl;
	        		if (imageUrl != null) {
	        			com.squareup.picasso.RequestCreator request = owner.app.imageLoader.createRequest(imageUrl);
	        			request.noFade();
	        			PageImageCallback callback = new PageImageCallback(this, imageUrl);
	        			callback.view = owner.headerImage;
	        			// placeholder until the header image arrives
	        			owner.switcher.setImageResource(R.color.transparent_background);
	        			request.into(owner.headerImage, callback);
	        		} else {
	        			owner.switcher.setImageResource(R.drawable.no_photos_header);
	        		}
				}
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {}
}
