/*
 * Controls the visibility of the share panel that slides during a toggle. With expanded true, the
 * panel is hidden once its slide ends; with false, it is made visible as soon as the slide starts,
 * so it shows for the whole slide.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.view.animation.Animation;

final class ListFeedCollapseAnimationListener implements Animation.AnimationListener {
	
	ListFeedCollapseAnimationListener(ListFeedAdapter listfeedadapter, boolean expanded, View view) {
        adapter = listfeedadapter;
        this.expanded = expanded;
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        if (expanded) {
            view.setVisibility(View.GONE);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        if (!expanded) {
            view.setVisibility(View.VISIBLE);
        }
    }

    final ListFeedAdapter adapter;
    final boolean expanded;
    final View view;

}
