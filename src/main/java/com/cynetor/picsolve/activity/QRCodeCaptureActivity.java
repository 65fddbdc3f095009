package com.cynetor.picsolve.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.widget.CameraPreview;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes a QR code from the camera preview frames and returns its text as "SCAN_RESULT".
 */
public class QRCodeCaptureActivity extends FacebookSignInActivity implements Camera.PreviewCallback {

	public static final String SCAN_RESULT = "SCAN_RESULT";

	Camera camera;
	private CameraPreview cameraPreview;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_capture);
		getSupportActionBar().hide();
		camera = openCamera();
		if (camera == null) {
			showLongToast(R.string.camera_unavailable);
			finish();
			return;
		}
		cameraPreview = new CameraPreview(this, camera, 0, getWindowManager().getDefaultDisplay().getRotation());
		((FrameLayout) findViewById(R.id.camera_preview_frame)).addView(cameraPreview);
	}

	private static Camera openCamera() {
		try {
			return Camera.open(0);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (cameraPreview != null) {
			if (camera == null) {
				camera = openCamera();
				cameraPreview.setCamera(camera, 0, getWindowManager().getDefaultDisplay().getRotation());
			}
			if (camera != null) {
				camera.setPreviewCallback(this);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cameraPreview != null) {
			cameraPreview.releaseCamera();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		Camera.Size size = frameCamera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			frameCamera.setPreviewCallback(null);
			setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
			finish();
		} catch (ReaderException e) {
		}
	}
}
