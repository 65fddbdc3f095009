package com.cynetor.picsolve.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.cache.ImageLoader;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.model.AlbumDetail;
import com.cynetor.picsolve.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one album as a grid of three photos a row, loaded page by page.
 */
public class GridFeedActivity extends FacebookSignInActivity implements AbsListView.OnScrollListener {

	ImageLoader imageLoader;
	ProgressDialog progressDialog;
	long selectedAlbum;
	AlbumDetail albumResult;
	Album album;
	List<Photo> feedItems;
	TextView countView;
	View emptyView;
	int page = 1;
	GridFeedAdapter adapter;
	ListView gridView;
	boolean loadingMore;
	View moreFooter;
	View loadingFooter;

	static void resetLoadingState(GridFeedActivity activity) {
		activity.gridView.removeFooterView(activity.loadingFooter);
	}

	static void updateEmptyState(GridFeedActivity activity) {
		activity.emptyView.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	static List<FeedItem> toFeedItems(GridFeedActivity activity, List<Photo> photos) {
		List<FeedItem> rows = new ArrayList<FeedItem>();
		for (int i = 0; i < photos.size(); i += 3) {
			FeedItem item = new FeedItem();
			Photo photo = photos.get(i);
			item.firstPhotoId = photo.imageId;
			item.firstMediumUrl = photo.mediumUrl;
			item.firstThumbnailUrl = photo.thumbnailUrl;
			item.firstShareUrl = photo.publicShareUrl;
			item.firstRideShareName = photo.shareName;
			item.firstRotation = photo.rotation;
			if (i + 1 < photos.size()) {
				photo = photos.get(i + 1);
				item.secondPhotoId = photo.imageId;
				item.secondMediumUrl = photo.mediumUrl;
				item.secondThumbnailUrl = photo.thumbnailUrl;
				item.secondShareUrl = photo.publicShareUrl;
				item.secondRideShareName = photo.shareName;
				item.secondRotation = photo.rotation;
			}
			if (i + 2 < photos.size()) {
				photo = photos.get(i + 2);
				item.thirdPhotoId = photo.imageId;
				item.thirdMediumUrl = photo.mediumUrl;
				item.thirdThumbnailUrl = photo.thumbnailUrl;
				item.thirdShareUrl = photo.publicShareUrl;
				item.thirdRideShareName = photo.shareName;
				item.thirdRotation = photo.rotation;
			}
			rows.add(item);
		}
		return rows;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_feed);
		imageLoader = application.imageLoader;
		selectedAlbum = getIntent().getLongExtra("albumId", 0);
		gridView = (ListView) findViewById(R.id.list_view);
		countView = (TextView) findViewById(R.id.photo_count);
		countView.setText(getIntent().getStringExtra("mediaCount"));
		emptyView = findViewById(R.id.albums_empty);
		loadingFooter = new ProgressBar(this);
		TextView endText = new TextView(this);
		endText.setText(R.string.feed_end);
		moreFooter = endText;
		gridView.addFooterView(loadingFooter);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.getting_album_photos));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new GridFeedCancelListener(this));
		progressDialog.show();
		loadPage(false);
	}

	private void loadPage(boolean ignorePreviousData) {
		apiService.fetchAlbumPhotos(sessionData.getUserId(), selectedAlbum, Integer.toString(page),
				new GridFeedLoadCallback(this), new GridFeedErrorCallback(this), ignorePreviousData);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data.getBooleanExtra("deleted", false)) {
			page = 1;
			loadPage(true);
		}
	}

	void openPhoto(long id, String mediumUrl, String thumbnailUrl, String shareUrl, String rideShareName, int rotation) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("photoId", id);
		intent.putExtra("mediumUrl", mediumUrl);
		intent.putExtra("thumbnailUrl", thumbnailUrl);
		intent.putExtra("publicShareUrl", shareUrl);
		intent.putExtra("rideShareName", rideShareName);
		intent.putExtra("localRotation", rotation);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (loadingMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadingMore = false;
			page++;
			loadPage(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
