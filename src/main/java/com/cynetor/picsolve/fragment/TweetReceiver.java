/*
 * Receives local broadcasts for the tweet stream. When a tweet message names the album currently
 * shown, it reloads that album's tweets from the sync manager into the feed widget, or hides the
 * widget if none are cached.
 */
package com.cynetor.picsolve.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.model.Tweet;

import java.util.ArrayList;
import java.util.List;

final class TweetReceiver extends BroadcastReceiver {

	final AlbumsFragment owner;

	TweetReceiver(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String messageType = intent.getStringExtra("messageType");
		if ("tweet".equals(messageType)) {
			// parkIds lists the album ids the new tweets belong to; the current album id is
			// narrowed to int to match them.
			List<Integer> parkIds = (ArrayList<Integer>) intent.getSerializableExtra("parkIds");
			Integer parkId = owner.currentAlbumId.intValue();
			if (parkIds.contains(parkId)) {
				int parkIdInt = parkId.intValue();
				List<Tweet> tweets = new ArrayList<Tweet>(0);
				if (parkIdInt > 0) {
					List<Tweet> parkTweets = owner.app.syncManager.tweetsByParkId.get(parkIdInt);
					if (parkTweets == null) {
						tweets = new ArrayList<Tweet>(0);
					} else {
						tweets = new ArrayList<Tweet>(parkTweets);
					}


					// Visibility only moves between VISIBLE and GONE, the same feed update
					// PageChangeListener performs on page selection.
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
			}
		}
	}
}
