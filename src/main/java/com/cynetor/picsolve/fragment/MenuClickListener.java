/*
 * Opens the redeem screen when the albums menu is tapped; the host activity must be a MenuActivity
 * for the cast to succeed.
 */
package com.cynetor.picsolve.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynetor.picsolve.activity.MenuActivity;

final class MenuClickListener implements OnClickListener {

	final AlbumsFragment owner;
	
	MenuClickListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		((MenuActivity)owner.activity).showRedeemScreen();
	}
}
