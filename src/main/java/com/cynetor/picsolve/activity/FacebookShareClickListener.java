/*
 * Handles a tap on a feed row's share button by passing the row's photo, a target package name and
 * the tapped view's context to ListFeedActivity.shareToApp, then logs a share event through the
 * activity's tracker.
 */
package com.cynetor.picsolve.activity;

import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Photo;

final class FacebookShareClickListener implements android.view.View.OnClickListener {
	
	FacebookShareClickListener(ListFeedAdapter listfeedadapter, Photo photo) {
        adapter = listfeedadapter;
        this.photo = photo;
    }

    public final void onClick(View view) {
        ListFeedActivity.shareToApp(adapter.activity, "com.facebook.katana", photo, view.getContext(), ShareTarget.PINTEREST);
        // The event label comes from this button's own string resource, and the event value is
        // fixed at zero.
        adapter.activity.tracker.sendEvent(adapter.activity.resolveString(R.string.category_share), adapter.activity.resolveString(R.string.share_category_media_feed), adapter.activity.resolveString(R.string.label_fb), Long.valueOf(0L));
    }

    final ListFeedAdapter adapter;
    final Photo photo;
}
