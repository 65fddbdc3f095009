/*
 * Takes a photo with the device camera or picks one from the gallery, shrinks it so its shorter
 * side is at most 720 pixels, writes it as a JPEG and hands the path to PreviewPhotoActivity.
 * onCreate finds the front and back cameras, opens one through ensureCamera and wires up the
 * controls. onPause releases the camera and onResume reopens it. cameraId and flashModeIndex are
 * static, so the chosen camera and flash mode carry over to the next instance. Returning from the
 * preview with RESULT_OK finishes this activity as well.
 */
package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.StorageHelper;
import com.cynetor.picsolve.cache.CacheFiles;
import com.cynetor.picsolve.widget.CameraPreview;
import com.cynetor.picsolve.widget.ProgressWheel;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;

public class CameraActivity extends FacebookSignInActivity {

	/**
	 * Computed when the class loads, which also creates the assets folder. Every gallery pick is
	 * written to this same file, replacing the previous one.
	 */
	private static final String tempPicPath = StorageHelper.getAssetsDirectory() + "/tempPic.jpg";

	List<String> flashModes;
	/**
	 * A value of -1 means no camera has been chosen yet. onCreate picks a default only while the
	 * value is negative.
	 */
	static int cameraId = -1, flashModeIndex = 0;
	/**
	 * Each holds -1 when the device has no camera facing that way.
	 */
	int frontCameraId, backCameraId;
	FrameLayout thumbnailFrame;
	Button captureButton;
	ImageView switchButton, flashButton;
	Camera camera;
	CameraPreview cameraPreview;
	Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);
	private long albumId;
	private ProgressWheel progressWheel;
	private OrientationEventListener orientationListener;
	/**
	 * Last rotation applied to the controls, in degrees. getPhotoRotation reads it.
	 */
	float currentRotation;
	/**
	 * True from onCreate until the first onResume, so the camera opened in onCreate is not opened
	 * a second time.
	 */
	private boolean resumeSkipped;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				Uri selectedImageUri = data.getData();
				// Get the path from the Uri
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				String imagePath = null;
				Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
				if (cursor != null) {
					if (!cursor.isAfterLast()) {
						cursor.moveToFirst();
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						imagePath = cursor.getString(column_index);
					}
					cursor.close();
				}
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no
				// pixels are loaded.
				BitmapFactory.decodeFile(imagePath, o);
				int scale = 1;
				// The image is subsampled only when its shorter side exceeds 720; square images
				// never are. Example: for 4000x3000 the target is 960x720, and scale =
				// min(4000/960, 3000/720) = min(4, 4) = 4. About 1000x750 is decoded, and
				// saveAndPreview then scales that to 960x720.
				if ((!(o.outHeight > o.outWidth && o.outWidth > 720) && !(o.outWidth > o.outHeight && o.outHeight > 720))) {
					scale = 1;
				} else {
					int width = 0;
					int height = 0;
					if (o.outWidth > o.outHeight) {
						width = (int) (1.0 * o.outWidth / o.outHeight * 720);
						height = 720;
					} else {
						width = 720;
						height = (int) (1.0 * o.outHeight / o.outWidth * 720);
					}
					scale = Math.min(o.outWidth / width, o.outHeight / height);
				}
				o.inSampleSize = scale;
				o.inJustDecodeBounds = false;
				Bitmap selectedImage = BitmapFactory.decodeFile(imagePath, o);
				saveAndPreview(selectedImage, tempPicPath, false);
				break;
			/*
			 * Coming back from PreviewPhotoActivity finishes CameraActivity too.
			 */
			case 2:
				finish();
				break;
			}
		} else {
			setButtonsEnabled(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does nothing for a null bitmap. Otherwise it scales the image so the shorter side becomes
	 * 720 while keeping the aspect ratio, e.g. 1000x750 becomes 960x720. Squares, and images whose
	 * shorter side is already at most 720, keep their size. The input bitmap is recycled on every
	 * path, so callers must not use it afterwards.
	 */
	void saveAndPreview(Bitmap selectedImage, String filePath, boolean isTemp) {
		if (selectedImage != null) {
			int width = selectedImage.getWidth();
			int height = selectedImage.getHeight();
			// A square image counts as portrait.
			photoOrientation = (width > height) ? "L" : "P";
			if ((height > width && width > 720) || (width > height && height > 720)) {
				Bitmap scaledBitmap = null;
				if (width > height) {
					width = (int) (1.0 * width / height * 720);
					height = 720;
					scaledBitmap = Bitmap.createScaledBitmap(selectedImage, width, height, false);

				} else {
					height = (int) (1.0 * height / width * 720);
					width = 720;
					scaledBitmap = Bitmap.createScaledBitmap(selectedImage, width, height, false);
				}
				// createScaledBitmap can return the same object, and recycling it then would
				// destroy the image that is about to be written.
				if (selectedImage != scaledBitmap) {
					selectedImage.recycle();
					selectedImage = scaledBitmap;
				}
			}

			boolean success = CacheFiles.writeBitmap(selectedImage, filePath, Bitmap.CompressFormat.JPEG);
			selectedImage.recycle();
			if (success) {
				if (isTemp) {
					// Only when isTemp is set is the file announced to the media scanner, so that
					// galleries list it.
					MediaScannerConnection.scanFile(this, new String[] { filePath }, null, null);
				}
				Intent previewPhotoIntent = new Intent(CameraActivity.this, PreviewPhotoActivity.class);
				previewPhotoIntent.putExtra("albumId", albumId);
				previewPhotoIntent.putExtra("photoOrientation", photoOrientation);
				previewPhotoIntent.putExtra("photoPath", filePath);
				// Request code 2 makes onActivityResult finish this activity when the preview
				// returns RESULT_OK.
				startActivityForResult(previewPhotoIntent, 2);
			} else {
				showErrorAndFinish(resolveString(R.string.cant_save_photo));
			}
		}
	}

	/* Turns the controls with the device once it has moved more than 3 degrees. */
	void updateRotation(float previousRotation, float rotation) {
		// Example: going from 0 to 2 degrees changes nothing, while going from 0 to 5 rotates all
		// four controls. Smaller jitters are ignored, and currentRotation keeps the last value
		// that was applied.
		if (Math.abs(rotation - previousRotation) > 3.0f) {
			com.nineoldandroids.view.ViewHelper.setRotation(switchButton, rotation);
			com.nineoldandroids.view.ViewHelper.setRotation(thumbnailFrame, rotation);
			com.nineoldandroids.view.ViewHelper.setRotation(captureButton, rotation);
			com.nineoldandroids.view.ViewHelper.setRotation(flashButton, rotation);
			currentRotation = rotation;
		}
	}

	void setButtonsEnabled(boolean enabled) {
		switchButton.setEnabled(enabled);
		thumbnailFrame.setEnabled(enabled);
		captureButton.setEnabled(enabled);
		flashButton.setEnabled(enabled);
	}

	/* Returns null when the camera cannot be opened. */
	private static Camera openCamera() {
		Camera camera = null;
		try {
			camera = Camera.open(cameraId);
		} catch (Exception e) {
		}
		return camera;
	}

	/* Toggles between camera 0 and 1 when the device has both a front and a back camera. */
	void switchCamera() {
		// Without both a front and a back camera, the switch button does nothing.
		if (backCameraId != -1 && frontCameraId != -1) {
			if (cameraId == 0) {
				cameraId = 1;
			} else {
				cameraId = 0;
			}
			// The current camera must be released before another one can be opened.
			cameraPreview.releaseCamera();
			if (ensureCamera()) {
				cameraPreview.setCamera(camera, cameraId, getWindowManager().getDefaultDisplay().getRotation());
				// Flash support differs between cameras, so the mode restarts at the first one the
				// new camera supports.
				flashModeIndex = 0;
				updateFlashMode();
				updateSwitchIcon();
			}
		}
	}

	void showErrorAndFinish(String error) {
		Toast.makeText(this, error, Toast.LENGTH_LONG).show();
		finish();
	}
	
	final boolean ensureCamera() {
		boolean result = true;
		// Opening the camera assigns the camera field as a side effect. On failure the activity
		// finishes, so callers must skip all further camera use when this returns false.
		if (cameraId == -1 || (camera = openCamera()) == null) {
			Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_LONG).show();
			finish();
			result = false;
		}
		return result;
	}

	final void updateFlashMode() {
		// Requires an open camera. flashModeIndex indexes the current camera's list of supported
		// modes. Modes other than auto, on and off are applied but leave the icon unchanged.
		Camera.Parameters parameters = camera.getParameters();
		flashModes = parameters.getSupportedFlashModes();
		if (flashModes == null || flashModes.isEmpty()) {
			flashButton.setVisibility(View.GONE);
		} else {
			flashButton.setVisibility(View.VISIBLE);
			String flashMode = flashModes.get(flashModeIndex);
			parameters.setFlashMode(flashMode);
			camera.setParameters(parameters);
			if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
				flashButton.setImageResource(R.drawable.flashavail);
			} else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
				flashButton.setImageResource(R.drawable.flashon);
			}
			if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
				flashButton.setImageResource(R.drawable.flashoff);
			}
		}
	}

	/* Moves on to the next supported flash mode. */
	void cycleFlashMode() {
		if (flashModes != null && !flashModes.isEmpty()) {
			// Example: with three supported modes, the index goes 0, 1, 2 and back to 0.
			flashModeIndex = (flashModeIndex + 1) % flashModes.size();
			updateFlashMode();
		}
	}

	final void updateSwitchIcon() {
		// If cameraId matches neither id, the icon is left as it was.
		if (cameraId == backCameraId) {
			switchButton.setImageResource(R.drawable.ml_switch);
		} else if (cameraId == frontCameraId) {
			switchButton.setImageResource(R.drawable.ic_user);
		}
	}

	/* Rotation for a photo taken while the device is held upright; the front camera turns the other way. */
	int getPhotoRotation() {
		float angle = Math.abs(currentRotation);
		if (angle < 45.0f || angle > 315.0f) {
			// Example: a currentRotation of -30 gives an angle of 30, which is under 45, so the
			// back camera yields 90 and the front camera -90. At 90 degrees the result is 0.
			return cameraId == frontCameraId ? -90 : 90;
		}
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Throws if the intent carries no extras, so callers must pass albumId.
		albumId = getIntent().getExtras().getLong("albumId");
		frontCameraId = -1;
		backCameraId = -1;
		int numVals = Camera.getNumberOfCameras();
		// If several cameras face the same way, the last one listed wins.
		for (int camId = 0; camId < numVals; camId++) {
			Camera.CameraInfo camInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(camId, camInfo);
			if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				frontCameraId = camId;
			} else if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				backCameraId = camId;
			}
		}
		// A camera kept from an earlier instance is reused. Otherwise the back camera is
		// preferred.
		if (cameraId < 0) {
			if (backCameraId != -1) {
				cameraId = backCameraId;
			} else if (frontCameraId != -1) {
				cameraId = frontCameraId;
			}
		}
		if (ensureCamera()) {
			FrameLayout cameraPreviewFrame = (FrameLayout) findViewById(R.id.camera_preview_frame);
			cameraPreview = new CameraPreview(this, camera, cameraId, getWindowManager().getDefaultDisplay().getRotation());
			cameraPreviewFrame.addView(cameraPreview);
			progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
			captureButton = (Button) findViewById(R.id.capture_button);
			captureButton.setOnClickListener(new CameraShutterClickListener(this));
			switchButton = (ImageView) findViewById(R.id.switch_button);
			switchButton.setOnClickListener(new CameraSwitchClickListener(this));
			updateSwitchIcon();
			flashButton = (ImageView) findViewById(R.id.flash_button);
			flashButton.setOnClickListener(new CameraOptionClickListener(this));
			updateFlashMode();
			thumbnailFrame = (FrameLayout) findViewById(R.id.thumbnail_button_frame);
			ImageView thumbnail_button = (ImageView) findViewById(R.id.thumbnail_button);
			Bitmap imageBitmap = null;
			// The sort order with LIMIT 1 selects only the newest image, and its mini thumbnail
			// becomes the gallery button's picture. When there is no image, the layout's default
			// picture stays.
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID }, "", null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC LIMIT 1");
			if (cursor != null) {
				if (!cursor.isAfterLast()) {
					cursor.moveToFirst();
					int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					imageBitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
				}
				cursor.close();
			}
			if (imageBitmap != null) {
				thumbnail_button.setImageBitmap(imageBitmap);
			}
			thumbnailFrame.setOnClickListener(new GalleryPickClickListener(this));
			getSupportActionBar().hide();
			orientationListener = new CameraOrientationListener(this, this);
		}
		resumeSkipped = true;
	}

	@Override
	public void onDestroy() {
		application.analyticsTracker.sendView("CAMERA_VIEW_SCREEN");
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StartAppAd.showAd(this);
		// Releasing the camera on every pause frees it for other apps; onResume opens it again.
		cameraPreview.releaseCamera();
		orientationListener.disable();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume follows onCreate, which has already opened the camera.
		if (resumeSkipped) {
			resumeSkipped = false;
		} else {
			if (ensureCamera()) {
				cameraPreview.setCamera(camera, cameraId, getWindowManager().getDefaultDisplay().getRotation());
			}
		}
		// The orientation listener is enabled only when the sensor can report orientation.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		} else {
			orientationListener.disable();
		}
	}

	private String photoOrientation;
}
