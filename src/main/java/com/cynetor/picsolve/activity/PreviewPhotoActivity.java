package com.cynetor.picsolve.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.api.PhotoUploadTask;
import com.cynetor.picsolve.api.PicsolveApi;

import java.text.MessageFormat;

/**
 * Shows the photo taken or picked in CameraActivity and uploads it to the album; RESULT_OK once it
 * is uploaded.
 */
public class PreviewPhotoActivity extends FacebookSignInActivity implements View.OnClickListener {

	ImageView photoView;
	private View uploadButton, progressView;
	private long albumId;
	private String photoOrientation, photoPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle(R.string.action_photo_preview);
		setContentView(R.layout.activity_preview_photo);
		albumId = getIntent().getLongExtra("albumId", 0);
		photoOrientation = getIntent().getStringExtra("photoOrientation");
		photoPath = getIntent().getStringExtra("photoPath");
		photoView = (ImageView) findViewById(R.id.photo_view);
		photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
		progressView = findViewById(R.id.progress);
		uploadButton = findViewById(R.id.upload_button);
		uploadButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		setUploading(true);
		String path = MessageFormat.format(PicsolveApi.albumPhotosPath, Long.toString(sessionData.getUserId()), Long.toString(albumId));
		new PhotoUploadTask(PicsolveApi.baseUrl + path, apiService.buildHeaders(com.android.volley.Request.Method.POST, path), photoPath, photoOrientation,
				new PreviewResultListener(this)).execute();
	}

	private void setUploading(boolean uploading) {
		uploadButton.setEnabled(!uploading);
		progressView.setVisibility(uploading ? View.VISIBLE : View.INVISIBLE);
	}

	/** The upload is done (whether or not its image could be fetched yet): the feed reloads. */
	static void onPhotoUnavailable(PreviewPhotoActivity activity) {
		activity.sessionData.reloadFeed = true;
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	/** Maps PhotoUploadTask's result codes (1 no connection, 2 socket error, 3 other, else HTTP status) to messages. */
	static void handleError(PreviewPhotoActivity activity, Integer result, String data) {
		activity.setUploading(false);
		if (result == 1) {
			activity.showShortToast(R.string.api_no_connection);
		} else if (result == 2) {
			activity.showLongToast(R.string.api_request_timeout);
		} else if (result == 403) {
			activity.sessionData.sessionExpired = true;
			activity.finish();
		} else {
			activity.showShortToast(R.string.photo_upload_error);
		}
	}
}
