/*
 * Opens the feed list for an album page when its badge is tapped. It copies the page's album id,
 * header and badge URLs and media count into the intent extras.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cynetor.picsolve.activity.ListFeedActivity;

final class OpenFeedClickListener implements OnClickListener {

	final AlbumFragment owner;
	final Bundle arguments;
	
	OpenFeedClickListener(AlbumFragment owner, Bundle arguments) {
		this.owner = owner;
		this.arguments = arguments;
	}
	
	@Override
	public final void onClick(View v) {
    	// Placeholder pages built from a null album carry id 0 and do nothing on click.
    	if (arguments.getLong("albumId") > 0) {
			Intent intent = new Intent(owner.activity, ListFeedActivity.class);
			Bundle b = new Bundle();
			b.putLong("albumId", arguments.getLong("albumId"));
			b.putString("feedHeaderUrl", arguments.getString("feedHeaderUrl"));
			b.putString("smallBadgeUrl", arguments.getString("smallBadgeUrl"));
			// The count travels as a string here, not as an int.
			b.putString("mediaCount", Integer.toString(arguments.getInt("mediaCount")));
			intent.putExtras(b);
			owner.startActivity(intent);
    	}
		
	}
}
