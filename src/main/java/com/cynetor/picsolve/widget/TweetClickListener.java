/*
 * When the logo is tapped, opens the tweet currently shown in the pager. It first builds a status
 * deep link from the tweet id. If no installed activity resolves that link, it falls back to a web
 * status address built from the screen name and the id. It then starts the chosen intent and sends
 * an analytics event whose label names the route taken.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Tweet;

final class TweetClickListener implements View.OnClickListener {
	final TwitterFeedWidget widget;
	
	TweetClickListener(TwitterFeedWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onClick(View view) {
		// Does nothing while the widget has no pages.
		if (widget.pageCount > 0) {
			TweetPagerAdapter adapter = (TweetPagerAdapter) widget.pager.getAdapter();
			int currentPosition = widget.pager.getCurrentItem();
			Tweet tweet = null;
			if (adapter.getCount() > 0) {
				// The pager's current item indexes the adapter's tweet list directly, so the two
				// must stay aligned.
				tweet = adapter.tweets.get(currentPosition);
			}
			if (tweet != null) {
				Context context = widget.getContext();
				String action = context.getString(R.string.label_twitter_app);
				
				String appUrl = "twitter://status?status_id=" + tweet.id;
		    	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));

		    	// resolveActivity returns null when no activity can handle the deep link, which
		    	// selects the browser route and its label.
		    	if (i.resolveActivity(widget.getContext().getPackageManager()) == null) {
		    		String twitterUrl = "http://twitter.com/" + tweet.screenName +
		    				"/status/" + tweet.id;
		    		i = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
		    		action = context.getString(R.string.label_twitter_browser);
		    	}
		    	
		    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		        context.startActivity(i);
		        PicsolveApplication application = (PicsolveApplication)
		        		widget.getContext().getApplicationContext();
		        // The event value passed is 0.
		        application.analyticsTracker.sendEvent(context.getString(R.string.category_user),
		        		context.getString(R.string.action_tweet_open),
		        		action, Long.valueOf(0L));
			}
		}
	}
}
