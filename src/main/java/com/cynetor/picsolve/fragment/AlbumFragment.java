/*
 * Shows one album page in the albums pager: the large badge, loaded by the app image loader, with
 * a spinner that BadgeImageCallback hides when the load ends, plus the media count. newInstance
 * packs the album into the argument bundle, and onCreateView reads it back. Tapping the badge
 * opens the feed through OpenFeedClickListener.
 */
package com.cynetor.picsolve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.model.Album;

public final class AlbumFragment extends BaseFragment {

	/**
	 * Stored as the large badge URL when newInstance gets no album; that page also gets albumId 0,
	 * so tapping it does nothing.
	 */
	private static String defaultBadgeUrl = "no-photos";
	
	ProgressBar progressBar;
	TextView countView;
	ImageView coverView;
	
	/**
	 * Index in the pager, set by AlbumPagerAdapter.getItem after creation and read back in
	 * getItemPosition.
	 */
	int position;
	
    public static AlbumFragment newInstance(Album album) {
        AlbumFragment f = new AlbumFragment();
        Bundle args = new Bundle();
        // A null album still yields a full bundle, so onCreateView can read every key without
        // checks.
        if (album != null) {
        	args.putLong("albumId", album.albumId);
        	args.putString("largeBadgeUrl", album.largeBadgeUrl);
        	args.putInt("mediaCount", album.mediaCount);
        	args.putString("feedHeaderUrl", album.feedHeaderUrl);
        	args.putString("smallBadgeUrl", album.smallBadgeUrl);
        } else {
        	args.putLong("albumId", 0);
        	args.putString("largeBadgeUrl", defaultBadgeUrl);
        	args.putInt("mediaCount", 0);
        	args.putString("feedHeaderUrl", "");
        	args.putString("smallBadgeUrl", "");
        }
        f.setArguments(args);
        return f;
    }

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums_page, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            coverView = (ImageView)view.findViewById(R.id.badge);
            coverView.setContentDescription(Long.toString(arguments.getLong("albumId")));
	       	// Assigned before the load starts because BadgeImageCallback hides this bar once the
	       	// load finishes.
	       	progressBar = (ProgressBar)view.findViewById(R.id.badge_progress);
	       	app.imageLoader.createRequest(arguments.getString("largeBadgeUrl")).placeholder(R.drawable.no_photos).into(coverView, new BadgeImageCallback(this));
	        countView = (TextView) view.findViewById(R.id.photo_count);
	        countView.setText(Integer.toString(arguments.getInt("mediaCount")));
            progressBar = (ProgressBar)view.findViewById(R.id.badge_progress);
        	coverView.setOnClickListener(new OpenFeedClickListener(this, arguments));
        }

        return view;
    }
    
    @Override
	public final void onDestroy() {
    	// Cancelling the pending load stops the loader from writing into, or calling back for, a
    	// view this fragment is releasing.
    	app.imageLoader.cancelRequest(coverView);
    	coverView.setImageDrawable(null);
    	coverView = null;
		super.onDestroy();
	}
}
