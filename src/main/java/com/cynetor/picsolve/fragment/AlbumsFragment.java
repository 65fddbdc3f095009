/*
 * Hosts the albums screen: a pager of AlbumFragment pages with a dot indicator, a header image
 * switcher, and a tweet feed for the current album. onCreateView builds the views and shows a
 * cancelable progress dialog. It then starts an album refresh when albums are cached, or otherwise
 * a user fetch that is followed by an album fetch. The listener classes in this package write
 * their results back into this fragment's package-private fields. TweetReceiver is registered only
 * between onResume and onPause, and onDestroy cancels the requests and dismisses the dialog.
 */
package com.cynetor.picsolve.fragment;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.utils.ViewPagerIndicator;
import com.cynetor.picsolve.widget.CustomImageSwitcher;
import com.cynetor.picsolve.widget.TwitterFeedWidget;

import java.util.ArrayList;
import java.util.List;

public final class AlbumsFragment extends BaseFragment implements ViewSwitcher.ViewFactory {

	/**
	 * Id meaning no album; album pages with id 0 do not open a feed.
	 */
	public static final Long noAlbumId = 0L;
	
    /**
     * Album the pager should open on; indexOfAlbum maps it to an index when albums arrive.
     */
    Long selectedAlbumId = noAlbumId;
    /**
     * Album of the page last selected; TweetReceiver uses it to decide whether new tweets concern
     * the visible page.
     */
    Long currentAlbumId = noAlbumId;
    List<Album> albums;
    AlbumPagerAdapter adapter;
    ProgressDialog progressDialog;
    
    ViewPager pager;
    ViewPagerIndicator indicator;
    TwitterFeedWidget feedWidget;

	RelativeLayout emptyView;
    ImageView headerImage;
    CustomImageSwitcher switcher;
    
    private TweetReceiver receiver;

	/**
	 * Returns the position of the first album with the given id, or 0 when none matches. For ids
	 * 7, 9, 4 and selected id 4 it returns 2; for selected id 5 it returns 0.
	 */
	static int indexOfAlbum(Long selectedAlbumId, List<Album> albums) {
		int selectedAlbumIndex = 0;
		int i = 0;
		 for (Album album : albums) {
			 if (album.albumId.equals(selectedAlbumId)) {
				 selectedAlbumIndex = i;
				 break;
			 }
			 i++;
		 }
		 return selectedAlbumIndex;
	}

	PagerAdapter createAdapter(List<Album> albums) {
		return new AlbumPagerAdapter(this, getChildFragmentManager(), albums);
	}

	public final com.android.volley.Response.Listener<String> createRefreshListener() {
		return new RefreshSuccessListener(this);
	}

	public final com.android.volley.Response.ErrorListener createRefreshErrorListener() {
		return new RefreshErrorListener(this);
	}

	/**
	 * Creates each child view of the header switcher as a full-size, center-cropped image.
	 */
	@Override
	public final View makeView() {
        ImageView i = new ImageView(activity);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return i;
	}

    @Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		albums = new ArrayList<Album>();
		this.receiver = new TweetReceiver(this);
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);
        feedWidget = (TwitterFeedWidget)view.findViewById(R.id.feed_items);
        headerImage = (ImageView)view.findViewById(R.id.header);
        // An album id left pending in the app state becomes the selection, so the pager opens on
        // it once albums load.
        if (model.pendingAlbumId != noAlbumId) {
        	selectedAlbumId = model.pendingAlbumId;
        }
        emptyView = (RelativeLayout) view.findViewById(R.id.albums_empty);
        switcher = (CustomImageSwitcher) view.findViewById(R.id.header_switcher);
        switcher.setFactory(this);
        switcher.setmContext(activity);
        
        pager = (ViewPager) view.findViewById(R.id.albums);
        // The adapter starts on the empty list from onCreate; the listeners later swap in real
        // albums.
        adapter = (AlbumPagerAdapter) createAdapter(albums);
        pager.setAdapter(adapter);
        indicator = (ViewPagerIndicator) view.findViewById(R.id.dots);
        indicator.setViewPager(pager);

        TextView menu = (TextView) view.findViewById(R.id.menu);
        menu.setOnClickListener(new MenuClickListener(this));

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.fetching_albums_msg));
        progressDialog.setCancelable(true);
        // Cancelling the dialog runs AlbumsCancelListener, which drops the requests and falls back
        // to cached albums.
        progressDialog.setOnCancelListener(new AlbumsCancelListener(this));
        progressDialog.show();
        
        if (model.hasCachedAlbums()) {
            // A forced reload is requested if either albums or feed were flagged stale; the flags
            // are cleared right after the request is queued.
            api.fetchAlbums(model.getUserId(), createRefreshListener(), createRefreshErrorListener(), model.reloadAlbums || model.reloadFeed);
			model.reloadAlbums = false;
			model.reloadFeed = false;
			model.albumsCached = false;
        } else {
            // Without cached albums the user profile is fetched first, and AlbumsSuccessListener
            // then requests the albums.
            api.fetchUser(new AlbumsSuccessListener(this), new AlbumsErrorListener(this));
        }
        
        return view;
    }

	@Override
	public final void onDestroy() {
		app.analyticsTracker.sendView("ALBUMS_SCREEN");
		RequestManager.getInstance().cancelByTag(PicsolveApi.albumsPath);
		RequestManager.getInstance().cancelByTag(PicsolveApi.userPath);
		app.imageLoader.cancelRequest(headerImage);
		headerImage.setImageDrawable(null);
		// The cancelled requests no longer dismiss the progress dialog, so it is dismissed here.
		DialogUtils.dismissDialog(progressDialog);
        super.onDestroy();
	}
    
	@Override
	public final void onPause() {
		app.imageLoader.cancelRequest(headerImage);
		android.support.v4.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(this.receiver);
		super.onPause();
	}


	@Override
	public final void onResume() {
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).registerReceiver(this.receiver, new IntentFilter("HANDLE_STREAM_MESSAGE"));
		super.onResume();
	}
}
