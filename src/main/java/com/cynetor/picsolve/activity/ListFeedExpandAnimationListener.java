/*
 * Listens to the slide of the share-buttons row: with expanded true it shows the view when the
 * slide starts, and with false it hides the view when the slide ends. At the end it also clears
 * the adapter's animating flag, which lets the next toggle tap through.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.view.animation.Animation;

final class ListFeedExpandAnimationListener implements Animation.AnimationListener {
	
	ListFeedExpandAnimationListener(ListFeedAdapter listfeedadapter, boolean expanded, View view) {
        adapter = listfeedadapter;
        this.expanded = expanded;
        this.view = view;
    }

    public final void onAnimationEnd(Animation animation) {
        if (!expanded) {
            view.setVisibility(View.GONE);
        }
        adapter.animating = false;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        if (expanded) {
            view.setVisibility(View.VISIBLE);
        }
    }

    final ListFeedAdapter adapter;
    final boolean expanded;
    final View view;

}
