/*
 * Robolectric tests of taking, picking, previewing and uploading photos and of scanning a QR code,
 * run with native graphics so real JPEGs can be encoded and decoded. A camera shadow gives the
 * shutter a blank 800x600 JPEG. A content provider registered under the media store authority
 * answers the picked image, and showQrCode writes a QR code into a preview frame. Cameras and
 * CameraActivity's static camera id and flash index are reset before each test, because statics
 * outlive an activity. Upload tests sign in through ListFeedTest, send to the shared stub server
 * and check its request log.
 */
package com.cynetor.picsolve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.R;
import com.cynetor.picsolve.StorageHelper;
import com.cynetor.picsolve.api.PicsolveApi;
import com.cynetor.picsolve.stub.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraTest.PictureCamera.class)
public class CameraTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/** The camera's shadow, handing the shutter a real 800x600 JPEG. */
	@Implements(Camera.class)
	public static class PictureCamera extends ShadowCamera {
		/**
		 * The raw and shutter callbacks are never called; only the JPEG callback gets the picture,
		 * with no camera argument.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			jpeg.onPictureTaken(jpeg(800, 600), null);
		}
	}

	/** The media store, answering the picked image's file path and contents. */
	public static class PickedImages extends ContentProvider {
		/**
		 * The test sets this before registering the provider, and both query and openFile read it.
		 */
		public static String path;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// one picture, id 1
			MatrixCursor cursor = new MatrixCursor(columns);
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// query ignores the URI and selection, so every column but DATA reads 1 and DATA
				// points at the written file.
				row[i] = columns[i].equals(MediaStore.Images.Media.DATA) ? path : (Object) 1;
			}
			cursor.addRow(row);
			return cursor;
		}
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Any URI opens the same file read-only, so the id 7 used by the test lands here too.
			return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	public static byte[] jpeg(int width, int height) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// A new ARGB_8888 bitmap is all zero pixels, so only the dimensions of the JPEG matter to
		// callers.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Hands the camera's preview callback one frame (NV21) showing a QR code of the text. */
	public static void showQrCode(Camera camera, String text) throws Exception {
		// The frame follows the camera's current preview size, and the QR code is encoded as a
		// square whose side is the preview height.
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
		// NV21 holds a full luma plane followed by interleaved chroma at half that size, so
		// width*height*3/2 bytes; a 640x480 preview gives 460800. Only the luma plane is written,
		// and the chroma half stays zero.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Columns past the square (x >= height) are white; inside it a set module is 0 and
				// a clear one 255.
				frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}

	static BitmapFactory.Options size(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
		// kept, which is all the assertions need.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options;
	}

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	@Before
	public void cameras() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		// The back camera is id 0 at 90 degrees and the front is id 1 at 270; the back camera's
		// turn makes an 800x600 shot come out portrait.
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		// cameraId and flashModeIndex are static, so without this one test's switching and flash
		// cycling would carry into the next.
		CameraActivity.cameraId = -1;
		CameraActivity.flashModeIndex = 0;
	}

	private static CameraActivity openCamera() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("albumId", 1L);
		return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
	}

	private static PreviewPhotoActivity openPreview(long albumId) throws Exception {
		String path = StorageHelper.getAppDirectory() + "/upload.jpg";
		// A fresh 960x720 JPEG is written to upload.jpg each time, replacing any file left by an
		// earlier test.
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(jpeg(960, 720));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPhotoActivity.class).putExtra("albumId", albumId)
				.putExtra("photoOrientation", "L").putExtra("photoPath", path);
		return Robolectric.buildActivity(PreviewPhotoActivity.class, intent).setup().get();
	}

	@Test
	public void buttonsCycleFlashAndSwitchCameraAndTheShutterPreviewsTheTurnedPicture() {
		CameraActivity activity = openCamera();
		activity.findViewById(R.id.flash_button).performClick();
		assertEquals("on", activity.camera.getParameters().getFlashMode());
		// Switching goes from 0 to 1 and back to 0, so the picture below is taken with the back
		// camera at 90 degrees.
		activity.findViewById(R.id.switch_button).performClick();
		assertEquals(1, CameraActivity.cameraId);
		activity.findViewById(R.id.switch_button).performClick();
		assertEquals(0, CameraActivity.cameraId);

		activity.findViewById(R.id.capture_button).performClick();
		// Capture stays disabled until the preview returns, and a cancelled preview turns it back
		// on.
		assertFalse(activity.captureButton.isEnabled());
		IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreviewPhotoActivity.class.getName(), preview.intent.getComponent().getClassName());
		assertEquals(1L, preview.intent.getLongExtra("albumId", 0));
		assertEquals("P", preview.intent.getStringExtra("photoOrientation"));
		// The 800x600 shot turned by 90 degrees is 600x800, so the saved width is 600 and the
		// orientation is P.
		assertEquals(600, size(preview.intent.getStringExtra("photoPath")).outWidth);
		assertTrue(((PicsolveApplication) activity.getApplication()).analyticsTracker.events.contains("CAMERA_SCREEN/Camera/Take photo"));

		shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.captureButton.isEnabled());
	}

	@Test
	public void galleryPickIsScaledSavedAndPreviewed() throws Exception {
		CameraActivity activity = openCamera();
		PickedImages.path = StorageHelper.getAppDirectory() + "/picked.jpg";
		try (FileOutputStream out = new FileOutputStream(PickedImages.path)) {
			out.write(jpeg(2000, 1500));
		}
		Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);
		activity.findViewById(R.id.thumbnail_button_frame).performClick();
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals("L", preview.getStringExtra("photoOrientation"));
		BitmapFactory.Options saved = size(preview.getStringExtra("photoPath"));
		// The 2000x1500 pick comes back as 960x720, both sides times 0.48, which keeps 4:3; wider
		// than tall gives L.
		assertEquals(960, saved.outWidth);
		assertEquals(720, saved.outHeight);
	}

	@Test
	public void previewUploadsThePhotoIntoTheAlbumFeed() throws Exception {
		// Signs in as the user that the server log shows as 500, whose album 1 receives the
		// upload.
		new ListFeedTest().signIn();
		PreviewPhotoActivity preview = openPreview(1);
		preview.findViewById(R.id.upload_button).performClick();
		ListFeedTest.waitFor(preview::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertTrue(StubServer.ensureStarted().requests.contains("POST /users/500/albums/1/photos -> 201"));
		ListFeedActivity feed = ListFeedTest.openFeed(1);
		// After the upload, the feed of album 1 lists three items.
		ListFeedTest.waitFor(() -> feed.adapter.getCount() == 3);
	}

	@Test
	public void uploadErrorsShowTheirMessageAndBringTheControlsBack() throws Exception {
		new ListFeedTest().signIn();
		// Uploading to album 3 fails, and the test expects photo_upload_error.
		PreviewPhotoActivity preview = openPreview(3);
		View upload = preview.findViewById(R.id.upload_button);
		upload.performClick();
		// The button goes off as soon as the upload starts, so its coming back on marks the end of
		// the request.
		assertFalse(upload.isEnabled());
		ListFeedTest.waitFor(upload::isEnabled);
		assertEquals(preview.getString(R.string.photo_upload_error), ShadowToast.getTextOfLatestToast());

		String baseUrl = PicsolveApi.baseUrl;
		// Nothing listens on loopback port 1, so the connection is refused and the no-connection
		// message shows.
		PicsolveApi.baseUrl = "https://127.0.0.1:1";
		try {
			upload.performClick();
			ListFeedTest.waitFor(upload::isEnabled);
		} finally {
			PicsolveApi.baseUrl = baseUrl;
		}
		assertEquals(preview.getString(R.string.api_no_connection), ShadowToast.getTextOfLatestToast());

		// The bad token is set through the first preview's session data, and the test relies on
		// the second preview sending it; a rejected token marks the session expired and finishes
		// with RESULT_CANCELED.
		preview.sessionData.setAuthToken("not-a-token");
		PreviewPhotoActivity denied = openPreview(1);
		denied.findViewById(R.id.upload_button).performClick();
		ListFeedTest.waitFor(denied::isFinishing);
		assertTrue(denied.sessionData.sessionExpired);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).getResultCode());
	}

	@Test
	public void qrFrameFillsTheCodePage() throws Exception {
		RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
		PicsolveApplication app = (PicsolveApplication) redeem.getApplication();
		// The handshake must be stored before a scanned code can be looked up.
		ListFeedTest.waitFor(() -> app.appState.prefs.contains("prefs_user_auth_key"));
		redeem.findViewById(R.id.qr_button).performClick();
		IntentForResult scan = shadowOf(redeem).getNextStartedActivityForResult();
		// The scanner is built from the very intent that redeem started, so it gets the same
		// extras as a real launch.
		QRCodeCaptureActivity scanner = Robolectric.buildActivity(QRCodeCaptureActivity.class, scan.intent).setup().get();

		showQrCode(scanner.camera, "34567890");
		assertTrue(scanner.isFinishing());

		// The scanner's own result code and intent are handed back to redeem, so the code travels
		// the way a real scan does.
		shadowOf(redeem).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		ListFeedTest.waitFor(() -> "Harbour Splash".equals(((TextView) redeem.findViewById(R.id.redeem_title_text)).getText().toString()));
	}
}
