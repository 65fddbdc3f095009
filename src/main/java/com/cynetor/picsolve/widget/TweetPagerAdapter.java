/*
 * Pager adapter that asks TwitterFeedWidget.createTweetView for the view at a position and adds it
 * to the container. That same view is the page key, so isViewFromObject compares by identity and
 * destroyItem removes exactly that view.
 */
package com.cynetor.picsolve.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.picsolve.model.Tweet;

import java.util.List;

/**
 * One page per tweet, each the text view TwitterFeedWidget.createTweetView builds.
 */
final class TweetPagerAdapter extends PagerAdapter {
	final TwitterFeedWidget widget;
	/**
	 * Held by reference, so getCount follows the list's current size.
	 */
	final List<Tweet> tweets;

	TweetPagerAdapter(TwitterFeedWidget widget, List<Tweet> tweets) {
		this.widget = widget;
		this.tweets = tweets;
	}

	@Override
	public int getCount() {
		return tweets.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = TwitterFeedWidget.createTweetView(widget, tweets, position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
