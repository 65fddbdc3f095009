package com.cynetor.picsolve.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.FullSizeImageCallback;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.api.RequestManager;
import com.cynetor.picsolve.widget.TouchImageView;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Target;

import java.text.MessageFormat;

/**
 * One photo of the feed: zoom, rotate, delete, share and save it. The detail panel under the photo
 * is as wide as the photo and can be dragged.
 */
public class DetailActivity extends FacebookSignInActivity implements FullSizeImageCallback {

	long photoId;
	int rotation, originalRotation;
	boolean suppressToggle, actionBarHidden, isRotating, layoutPending;
	boolean isPhotoReady = true;
	TouchImageView photoView;
	View progressView, errorView, photoContainer;
	String imageCacheKey, thumbnailCacheKey, shareSubject, shareText;
	float initialOffset;
	Intent shareIntent;
	AsyncTask downloadTask;
	private String publicShareUrl;
	private Target photoTarget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		Intent intent = getIntent();
		photoId = intent.getLongExtra("photoId", 0);
		imageCacheKey = intent.getStringExtra("mediumUrl");
		thumbnailCacheKey = intent.getStringExtra("thumbnailUrl");
		publicShareUrl = intent.getStringExtra("publicShareUrl");
		rotation = originalRotation = intent.getIntExtra("localRotation", 0);
		photoView = (TouchImageView) findViewById(R.id.photo_view);
		progressView = findViewById(R.id.progress);
		errorView = findViewById(R.id.error_view);
		photoContainer = findViewById(R.id.detail_panel);
		((TextView) photoContainer).setText(intent.getStringExtra("rideShareName"));
		photoView.setOnClickListener(new DetailBarToggleListener(this));
		photoContainer.setOnClickListener(new DetailBarToggleListener(this));
		photoContainer.setOnTouchListener(new DetailTouchListener(this));
		photoView.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
		photoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new DetailResizeListener(this));
		Bitmap thumbnail = application.imageLoader.getCachedBitmap(thumbnailCacheKey);
		if (thumbnail != null) {
			photoView.setImageBitmap(thumbnail);
		}
		photoTarget = new DetailImageTarget(this);
		application.imageLoader.createRequest(imageCacheKey).into(photoTarget);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.detail, menu);
		ShareActionProvider provider = (ShareActionProvider) menu.findItem(R.id.menu_share).getActionProvider();
		provider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, publicShareUrl));
		provider.setOnShareTargetSelectedListener(new DetailShareTargetListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_rotate:
			if (!isRotating) {
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_in);
				animation.setAnimationListener(new DetailRotateAnimationListener(this));
				photoView.startAnimation(animation);
			}
			return true;
		case R.id.menu_delete:
			new AlertDialog.Builder(this).setTitle(R.string.delete_photo_title).setMessage(R.string.delete_photo_message)
					.setPositiveButton(R.string.dialog_ok, new DeleteConfirmListener(this))
					.setNegativeButton(R.string.dialog_cancel, new DetailDialogCancelListener(this)).show();
			return true;
		case R.id.menu_save:
			isPhotoReady = false;
			startShare();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/** Loads the photo detail; DetailLoadCallback then shares it, or saves it while isPhotoReady is false. */
	void startShare() {
		progressView.setVisibility(View.VISIBLE);
		String path = MessageFormat.format(PicsolveApi.photoPath, Long.toString(sessionData.getUserId()), Long.toString(photoId));
		RequestManager.getInstance().addToRequestQueue(apiService.newJsonRequest(com.android.volley.Request.Method.GET, path, null,
				new DetailLoadCallback(this), new DetailErrorCallback(this)));
	}

	void hideProgress() {
		progressView.setVisibility(View.INVISIBLE);
		isPhotoReady = true;
	}

	@Override
	public void onResult(Integer resultCode, String path) {
		hideProgress();
		showShortToast(resultCode == 1 ? R.string.save_photo_completed : R.string.save_photo_failed);
	}

	static void resizeDetailView(DetailActivity activity, int width, int height) {
		activity.photoContainer.getLayoutParams().width = width;
		activity.initialOffset = (activity.photoView.getHeight() + height) / 2f;
		activity.layoutPending = true;
		activity.photoContainer.requestLayout();
	}

	static void updateDetailLayout(DetailActivity activity) {
		if (activity.photoContainer.getWidth() == activity.photoView.getImageWidth()) {
			activity.layoutPending = false;
			setDetailOffset(activity, activity.initialOffset, false);
		}
	}

	static void setDetailOffset(DetailActivity activity, float offset, boolean fromUser) {
		float maxOffset = activity.photoView.getHeight() - activity.photoContainer.getHeight();
		ViewHelper.setY(activity.photoContainer, Math.max(0, Math.min(offset, maxOffset)));
	}

	static void onDetailLoaded(DetailActivity activity) {
		activity.hideProgress();
	}

	static void onRotationFinished(DetailActivity activity) {
		activity.sessionData.reloadFeed = true;
	}
}
