/*
 * Toggles a feed row between its share-buttons row and the extra share panel, sliding both
 * horizontally while the expand arrow rotates by 45 degrees. The row's panels are found through
 * the tapped view's grandparent, and the current panel visibility decides the direction. The two
 * animation listeners set visibility at the start or end of the slides, and the expand listener
 * resets the adapter's animating flag for the next tap.
 */
package com.cynetor.picsolve.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.cynetor.picsolve.R;

final class ShareToggleClickListener implements android.view.View.OnClickListener {
	
	ShareToggleClickListener(ListFeedAdapter listfeedadapter) {
        adapter = listfeedadapter;
    }

    public final void onClick(View view) {
    	// Taps are ignored while the panels are still sliding
    	if (!adapter.animating) {
    		adapter.animating = true;
			View arrowIv = view.findViewById(R.id.expand_icon);
			// The row root is taken as the tapped view's grandparent, so the layout must keep the
			// more button at exactly that depth.
			View listItem = (View) view.getParent().getParent();
			View streamShareButtons = listItem.findViewById(R.id.share_panel);
			View streamShares = listItem.findViewById(R.id.share_buttons_panel);
			
			if (streamShareButtons != null && streamShares != null && arrowIv != null) {
        		int animDuration = adapter.activity.getResources().getInteger(R.integer.animationDuration);
        		// fold is true when the extra panel is showing: the arrow turns from 45 to 0
        		// degrees, the panel slides one parent width to the right, and the button row
        		// slides in from one width to the left. When fold is false, the panel slides in
        		// from the left and the button row slides out to the right.
        		boolean fold = (streamShareButtons.getVisibility() == View.VISIBLE);
        		
				RotateAnimation rotateAnimation =
			            new RotateAnimation(fold ? 45.0f : 0, fold ? 0 : 45.0f, Animation.RELATIVE_TO_SELF,
			                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    rotateAnimation.setDuration(animDuration);
			    // Fill-after keeps the arrow at its end angle once the rotation finishes.
			    rotateAnimation.setFillAfter(true);

		        Animation streamShareButtonsAnim = new TranslateAnimation(
		                Animation.RELATIVE_TO_PARENT, fold ? 0 : -1.0f, Animation.RELATIVE_TO_PARENT,
		                fold ? 1.0f : 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
		                0);
		        streamShareButtonsAnim.setDuration(animDuration);
		        streamShareButtonsAnim
		                .setAnimationListener(new ListFeedCollapseAnimationListener(adapter, fold, streamShareButtons));

		        Animation streamSharesAnim = new TranslateAnimation(
		                Animation.RELATIVE_TO_PARENT, fold ? -1.0f : 0, Animation.RELATIVE_TO_PARENT, fold ? 0 : 1.0f,
		                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		        streamSharesAnim.setDuration(animDuration);
		        streamSharesAnim
		                .setAnimationListener(new ListFeedExpandAnimationListener(adapter, fold, streamShares));

		        // All three animations start together and use the same duration read from
		        // resources.
		        arrowIv.startAnimation(rotateAnimation);
		        streamShareButtons.startAnimation(streamShareButtonsAnim);
		        streamShares.startAnimation(streamSharesAnim);
        	}    			
		}
    }
    final ListFeedAdapter adapter;
}
