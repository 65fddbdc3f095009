/*
 * When its link is clicked, starts the help activity from the stored context, passing the value
 * privacy under the extra key layout.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.content.Intent;

import com.cynetor.picsolve.activity.HelpActivity;

final class PrivacyClickListener implements OnLinkClickListener {
	final TCPrivacyTextView view;
	final Context context;
	
	PrivacyClickListener(TCPrivacyTextView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public final void onLinkClick() {
		Intent intent = new Intent(context, HelpActivity.class);
		intent.putExtra("layout", "privacy");
		context.startActivity(intent);
	}
}
