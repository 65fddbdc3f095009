/*
 * A fresh API object handshakes before each test to get the user id and key that sign its later
 * requests. Both listeners feed one answer list, so every step sends a request and then takes the
 * oldest answer. Failures are checked by HTTP status and by the message parsed from the error
 * body. Volley method numbers appear as plain ints: 0 for GET and 1 for POST.
 */
package com.cynetor.picsolve.api;

import com.cynetor.picsolve.activity.ListFeedTest;
import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cynetor.picsolve.model.Account;
import com.cynetor.picsolve.model.Album;
import com.cynetor.picsolve.model.AlbumDetail;
import com.cynetor.picsolve.model.MediaSet;
import com.cynetor.picsolve.model.UserProfile;
import com.cynetor.picsolve.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's own PicsolveApi requests against the stub server, one test per endpoint group. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	@After
	public void cleanUpTest() {
		ListFeedTest.cleanUp();
	}

	/**
	 * Answers in arrival order; successes and errors land in the same list, so only the value's
	 * type tells them apart.
	 */
	private final List<Object> answers = new ArrayList<>();
	private final Response.Listener<Object> ok = answers::add;
	private final Response.ErrorListener failed = answers::add;
	private PicsolveApi api;

	@BeforeClass
	public static void startServer() {
		StubServer.ensureStarted();
	}

	/**
	 * Reuses the one Object listener for any response type through a double cast; it only adds
	 * answers to the list, so the type is never used.
	 */
	@SuppressWarnings("unchecked")
	private <T> Response.Listener<T> ok() {
		return (Response.Listener<T>) (Response.Listener<?>) ok;
	}

	/**
	 * Polls for up to 10 seconds, running the main looper 50 ms per round so Volley's main-thread
	 * delivery can happen; fails if nothing arrived, otherwise removes and returns the oldest
	 * answer.
	 */
	private Object answer() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue("no answer from the stub server", !answers.isEmpty());
		return answers.remove(0);
	}

	private Object send(Request<?> request) throws InterruptedException {
		RequestManager.getInstance().addToRequestQueue(request);
		return answer();
	}

	/**
	 * Expects a VolleyError whose network response has the given status, parses its UTF-8 body as
	 * JSON and returns the message parseSettings extracts.
	 */
	private static String error(Object answer, int status) throws Exception {
		VolleyError error = (VolleyError) answer;
		assertEquals(status, error.networkResponse.statusCode);
		return PicsolveApi.parseSettings(new JSONObject(new String(error.networkResponse.data, "UTF-8"))).getMessage();
	}

	private JSONObject credentials(String email, String password) throws Exception {
		return new JSONObject().put("email", email).put("password", password);
	}

	@Before
	public void handshake() throws Exception {
		api = new PicsolveApi(RuntimeEnvironment.getApplication());
		api.deviceDpi = "xhdpi";
		// The answer's user id and key go onto the API object; the lookup test shows that a
		// changed key is refused.
		PicsolveApi.requestHandshake(ok(), failed);
		Account account = PicsolveApi.parseAccount((JSONObject) answer());
		api.userId = account.userId;
		api.apiKey = account.apiKey;
	}

	private UserProfile signUp(String email) throws Exception {
		// New accounts start with password secret1; the account test later changes it to secret2.
		JSONObject body = credentials(email, "secret1").put("sharePictures", true).put("marketing", false);
		return api.parseUser((JSONObject) send(api.newJsonRequest(1, PicsolveApi.userBasePath, body, ok(), failed)));
	}

	@Test
	public void handshakeKeySignsTheCodeLookup() throws Exception {
		String path = MessageFormat.format(PicsolveApi.redeemPath, "12345678");
		MediaSet preview = api.parseMediaSet((JSONObject) send(api.newJsonRequest(0, path, null, ok(), failed)), false);
		assertEquals(3, preview.mediaCount);
		assertEquals("Lakeside Park", preview.parkName);
		assertTrue(preview.photos.get(0).watermarkPreviewUrl.startsWith(PicsolveApi.baseUrl + "/img/watermark/1001/"));
		assertEquals("2014-06-01 12:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(preview.photos.get(2).dateTaken));

		path = MessageFormat.format(PicsolveApi.redeemPath, "99999999");
		// An unknown code gives 404 with its message; the same path with a changed key gives 403.
		assertEquals("Unknown code", error(send(api.newJsonRequest(0, path, null, ok(), failed)), 404));
		api.apiKey = "not-the-key";
		assertEquals("Invalid signature", error(send(api.newJsonRequest(0, path, null, ok(), failed)), 403));
	}

	@Test
	public void imageLoaderKeepsAFetchedImage() throws Exception {
		String path = MessageFormat.format(PicsolveApi.redeemPath, "12345678");
		String url = api.parseMediaSet((JSONObject) send(api.newJsonRequest(0, path, null, ok(), failed)), false).photos.get(0).watermarkPreviewUrl;
		// Only a non-null bitmap counts as an answer, because Volley's ImageLoader can first call
		// onResponse at once with an empty container.
		RequestManager.imageLoader.get(url, new ImageLoader.ImageListener() {
			public void onResponse(ImageLoader.ImageContainer image, boolean immediate) {
				if (image.getBitmap() != null) {
					answers.add(image.getBitmap());
				}
			}

			public void onErrorResponse(VolleyError error) {
				answers.add(error);
			}
		});
		assertTrue(answer() instanceof Bitmap);
		assertTrue(RequestManager.imageLoader.isCached(url, 0, 0));
	}

	@Test
	public void photoDownloadsGiveUpOnAServerThatStalls() throws Exception {
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			String url = "https://127.0.0.1:" + silent.getLocalPort() + "/img/photo/1001/640x480.jpg";
			// Both download tasks point at the silent port, and each is expected to give up and
			// report -1, so two answers of -1 are awaited.
			new RedeemPhotoDownloadTask(null, answers::add).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
			new FullSizeImageDownloadTask(RuntimeEnvironment.getApplication(), (code, path) -> answers.add(code),
					RuntimeEnvironment.getApplication().getCacheDir().getPath(), "1001").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
			ListFeedTest.waitFor(() -> answers.size() == 2);
			assertEquals(List.of(-1, -1), answers);
		}
	}

	@Test
	public void accountSignUpSignInChangeAndSignOut() throws Exception {
		// A unique address per run keeps the sign-up from being refused as already registered on a
		// server that outlives the test.
		String email = "sam" + System.nanoTime() + "@example.com";
		UserProfile user = signUp(email);
		assertEquals(email, user.email);
		assertEquals(user.authToken, api.authToken);
		// Signing up again with the same address is a 409 conflict.
		assertEquals("This e-mail address is already registered", error(send(api.newJsonRequest(1,
				PicsolveApi.userBasePath, credentials(email, "x"), ok(), failed)), 409));

		// changePassword queues its own request, so its result is read with answer() rather than
		// send().
		api.changePassword(user.userId, "secret2", ok(), failed);
		api.parseUser((JSONObject) answer());
		// After the change the old password gives 403, an unknown address gives 404, and the new
		// password signs in and updates the API's token.
		assertEquals("Wrong password", error(send(api.newJsonRequest(1, PicsolveApi.loginPath,
				credentials(email, "secret1"), ok(), failed)), 403));
		error(send(api.newJsonRequest(1, PicsolveApi.loginPath, credentials("nobody@example.com", "x"), ok(), failed)), 404);
		user = api.parseUser((JSONObject) send(api.newJsonRequest(1, PicsolveApi.loginPath, credentials(email, "secret2"), ok(), failed)));
		assertEquals(user.authToken, api.authToken);

		api.updateProfile(user.userId, "Sam", "Lee", email, true, true, ok(), failed);
		assertEquals("Lee", api.parseUser((JSONObject) answer()).lastName);
		assertEquals("Sam", api.parseUser((JSONObject) send(api.newJsonRequest(0, PicsolveApi.userPath, null, ok(), failed))).firstName);

		// Reset requests are string requests, and an unknown address gets 404; logout answers
		// "{}", after which reading the user is refused with 403.
		send(api.newStringRequest(1, MessageFormat.format(PicsolveApi.passwordResetPath, email), ok(), failed));
		error(send(api.newStringRequest(1, MessageFormat.format(PicsolveApi.passwordResetPath, "nobody@example.com"), ok(), failed)), 404);
		assertEquals("{}", send(api.newStringRequest(1, PicsolveApi.logoutPath, ok(), failed)));
		error(send(api.newJsonRequest(0, PicsolveApi.userPath, null, ok(), failed)), 403);
	}

	@Test
	public void claimedCodeFillsAnAlbumThatPagesAndDeletes() throws Exception {
		UserProfile user = signUp("kim" + System.nanoTime() + "@example.com");
		api.redeemMediaSet(user.userId, "12345678", ok(), failed);
		MediaSet claimed = api.parseMediaSet((JSONObject) answer(), true);
		// Claiming this code sets park id 1 and three photos.
		assertEquals(1L, claimed.parkId);
		assertTrue(claimed.feedHeaderUrl.endsWith("/img/asset/1/640x160.png"));
		assertEquals(3, claimed.photos.size());
		assertTrue(claimed.photos.get(2).fullsizeUrl.endsWith("/img/photo/1003/960x1280.jpg"));

		api.fetchAlbums(user.userId, ok(), failed, true);
		List<Album> albums = api.parseAlbums((String) answer());
		assertEquals(1, albums.size());
		assertEquals(Long.valueOf(1), albums.get(0).albumId);
		assertTrue(albums.get(0).largeBadgeUrl.endsWith("/img/asset/1/240x240.png"));

		// Page "1" holds all three photos and page "2" is empty, so the album fits on one page.
		api.fetchAlbumPhotos(user.userId, 1L, "1", ok(), failed, true);
		AlbumDetail page = api.parseAlbumWithPhotos(user.userId, (String) answer());
		assertEquals(3, page.album.mediaCount);
		assertEquals("Big Wheel", page.photos.get(0).rideName);
		api.fetchAlbumPhotos(user.userId, 1L, "2", ok(), failed, true);
		assertEquals(0, api.parseAlbumWithPhotos(user.userId, (String) answer()).photos.size());

		// run() executes the delete directly; its answer is awaited before page 1 is read again,
		// which must then hold two photos.
		new DeletePhotoTask(api, user.userId, 1001L, ok(), failed).run();
		answer();
		api.fetchAlbumPhotos(user.userId, 1L, "1", ok(), failed, true);
		assertEquals(2, api.parseAlbumWithPhotos(user.userId, (String) answer()).photos.size());
		// A photo path for user id 500 rather than this account is refused with 403.
		error(send(api.newJsonRequest(0, MessageFormat.format(PicsolveApi.photoPath, "500", "2001"), null, ok(), failed)), 403);
	}
}
