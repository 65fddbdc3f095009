/*
 * Drives the whole app from its launcher activity inside Robolectric, keeping its own stack of
 * ActivityControllers. run idles the main looper in short steps: it pushes each activity the top
 * one starts, answers camera and gallery intents with a generated picture, and pops finished
 * activities while handing their result to the one below. start launches the splash screen, then
 * applies each scripted step to the top activity and runs the looper again. print writes a screen
 * only when it differs from the last one printed, and reports each new toast.
 */
package com.cynetor.picsolve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetor.picsolve.activity.CameraTest;
import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.stub.StubServer;
import com.facebook.Request;

import org.acra.ACRA;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;

/**
 * The app's start on its host: brings up the stub server, launches the launcher activity under Robolectric and follows
 * each activity it starts, printing every screen it reaches (activity class and the texts on screen). It plays the
 * user's part from -Dstart.actions, steps separated by ';':
 * type:CHARS (typed into the focused field), text:ID=VALUE (the field at view id ID), click:ID, scroll:ID (a list to its end), menu:ID (an action bar
 * item), choose:TEXT (the list item or button of that text in the open dialog), qr:TEXT (the camera shows a QR code of the text),
 * away:SECONDS (the user leaves the app), network:off|on, server:reset (the stub server forgets its sessions and
 * changes), crash:TEXT (a silent exception), open:ACTIVITY (started directly), back, wait:SECONDS. The camera's shutter, the
 * camera app and the gallery hand over a plain picture.
 * -Dstart.seconds sets how long it runs after the last step (default 20).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraTest.PictureCamera.class)
public class AppStart {

	/**
	 * The top entry is the activity on screen; the launcher at the bottom is never popped, because
	 * run pops only while more than one entry remains.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/**
	 * The selector in effect when the test was built; network:on restores it.
	 */
	private final ProxySelector direct = ProxySelector.getDefault();
	/**
	 * Last printed screen, reset to null after each push or pop so the new top is printed even
	 * when its texts match.
	 */
	private String shown;
	/**
	 * Toasts already printed; a higher count from ShadowToast means a new toast.
	 */
	private int toasts;

	@BeforeClass
	public static void startServer() {
		// Started once for the class; server:reset goes through ensureStarted as well.
		StubServer.ensureStarted();
	}

	/**
	 * The device: its cameras, a storage card, a gallery holding one picture, a camera app, and one app that takes
	 * shared text (Twitter).
	 */
	@Before
	public void device() throws Exception {
		new CameraTest().cameras();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "gallery.jpg");
		picture(gallery);
		// The media store provider registered next serves this file as the gallery's picture.
		CameraTest.PickedImages.path = gallery.getPath();
		Robolectric.setupContentProvider(CameraTest.PickedImages.class, MediaStore.AUTHORITY);
		// An activity that accepts plain-text ACTION_SEND, so share intents for text find a
		// target.
		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.ComposerActivity");
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
		send.addCategory(Intent.CATEGORY_DEFAULT);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(twitter);
		packages.addIntentFilterForActivity(twitter, send);
	}

	@Test
	public void start() throws Exception {
		Request.meUser = Request.newUser("1000001", "Sam", "Lee", "sam@example.com");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		stack.push(Robolectric.buildActivity(SplashActivity.class, launch).setup());
		print(stack.peek().get());
		// Kept so that network:on can restore it after network:off set the active network to null.
		NetworkInfo network = ((ConnectivityManager) stack.peek().get().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Gives the splash screen time to run before the first step.
		run(3);
		// An empty property or a doubled ';' gives empty steps, which are skipped.
		for (String step : System.getProperty("start.actions", "").split(";")) {
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("step: " + step);
			Activity current = stack.peek().get();
			// Splits at the first ':' only, so values may contain colons; a step with no colon,
			// such as back, leaves just one part.
			String[] parts = step.split(":", 2);
			if (parts[0].equals("type")) {
				for (char c : parts[1].toCharArray()) {
					View focus = current.getCurrentFocus();
					// Each character goes to the focused text field, or else to the first visible
					// empty EditText, with a short looper run between keystrokes.
					TextView field = focus instanceof TextView ? (TextView) focus
							: first(current.getWindow().getDecorView(), EditText.class, empty -> empty.length() == 0 && empty.isShown());
					field.requestFocus();
					field.append(String.valueOf(c));
					run(0.2);
				}
			} else if (parts[0].equals("text")) {
				String[] field = parts[1].split("=", 2);
				// The id may name the EditText itself or a container holding one; the first
				// EditText at or under it gets the whole value at once.
				first(find(current, field[0]), EditText.class, any -> true).setText(field[1]);
			} else if (parts[0].equals("click")) {
				find(current, parts[1]).performClick();
			} else if (parts[0].equals("qr")) {
				// Reads the activity's private field named camera by reflection, so this step
				// works only on an activity that declares one.
				Field camera = current.getClass().getDeclaredField("camera");
				camera.setAccessible(true);
				CameraTest.showQrCode((Camera) camera.get(current), parts[1]);
			} else if (parts[0].equals("choose")) {
				TextView item = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
						view -> parts[1].contentEquals(view.getText()));
				// List rows go through performItemClick so the list's item listener fires; other
				// views are clicked directly.
				if (item.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) item.getParent();
					int position = list.getPositionForView(item);
					list.performItemClick(item, position, list.getItemIdAtPosition(position));
				} else {
					item.performClick();
				}
			} else if (parts[0].equals("scroll")) {
				AbsListView list = (AbsListView) find(current, parts[1]);
				// Selecting the last row scrolls the list to its end.
				list.setSelection(list.getCount() - 1);
			} else if (parts[0].equals("menu")) {
				shadowOf(current).clickMenuItem(current.getResources().getIdentifier(parts[1], "id", current.getPackageName()));
			} else if (parts[0].equals("away")) {
				// Pauses the top activity and resumes it around a looper run of that many seconds.
				stack.peek().pause();
				run(Double.parseDouble(parts[1]));
				stack.peek().resume();
			} else if (parts[0].equals("network")) {
				boolean on = parts[1].equals("on");
				// without a network no connection gets through: each goes to a closed port
				ProxySelector.setDefault(on ? direct : ProxySelector.of(new InetSocketAddress("127.0.0.1", 9)));
				// The connectivity manager then reports the new state, and the broadcast tells
				// registered receivers to check again.
				shadowOf((ConnectivityManager) current.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? network : null);
				current.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			} else if (parts[0].equals("server")) {
				StubServer.ensureStarted().reset();
			} else if (parts[0].equals("crash")) {
				ACRA.getErrorReporter().handleSilentException(new IllegalStateException(parts[1]));
			} else if (parts[0].equals("open")) {
				// ACTIVITY is a simple class name under the app's activity package.
				current.startActivity(new Intent().setClassName(current, current.getPackageName() + ".activity." + parts[1]));
			} else if (parts[0].equals("back")) {
				current.onBackPressed();
			}
			// Every step except wait is followed by two seconds of looper time.
			run(parts[0].equals("wait") ? Double.parseDouble(parts[1]) : 2);
		}
		run(Long.getLong("start.seconds", 20));
	}

	/** Runs the main looper for a while, following started activities and handing results back to their callers. */
	private void run(double seconds) throws Exception {
		// Wall-clock deadline; each pass sleeps 50 ms but advances the looper by 100 ms, so
		// scheduled work runs about twice as fast as real time.
		long deadline = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Activity current = stack.peek().get();
			ShadowActivity shadow = shadowOf(current);
			// Each call takes one started intent off the queue, so several intents are handled
			// over several passes.
			Intent next = shadow.getNextStartedActivity();
			String action = next == null ? null : next.getAction();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				stack.push(Robolectric.buildActivity(type, next).setup());
				shown = null;
			} else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
				// the camera app writes its picture to the file the app asked for
				picture(new File(((Uri) next.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
				// The result goes straight back to the activity that asked, without adding a stack
				// entry.
				shadow.receiveResult(next, Activity.RESULT_OK, null);
			} else if (Intent.ACTION_PICK.equals(action) && "image/*".equals(next.getType())) {
				// the gallery hands over its picture as the media store lists it
				shadow.receiveResult(next, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
			} else if (next != null) {
				// Other implicit intents, such as a share, are only logged.
				System.out.println("intent for another app: " + next + " " + next.getExtras());
			} else if (current.isFinishing() && stack.size() > 1) {
				stack.pop();
				// The finished activity's own intent is used as the request intent, along with its
				// result code and data.
				shadowOf(stack.peek().get()).receiveResult(current.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
				shown = null;
			}
			// Runs on every pass; print itself suppresses repeated screens.
			print(stack.peek().get());
		}
	}

	/** A plain picture as a camera takes it. */
	private static void picture(File file) throws Exception {
		// Creates the target directory if it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(CameraTest.jpeg(1600, 1200));
		}
	}

	private void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		// The class name plus every visible text, one per indented line, is what gets compared
		// with the last screen.
		String screen = "screen: " + activity.getClass().getName() + texts;
		if (!screen.equals(shown)) {
			System.out.println(screen);
		}
		shown = screen;
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void collect(View view, StringBuilder texts) {
		// An invisible or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts of TextView subclasses such as buttons and fields count too; empty ones are
		// skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static View find(Activity activity, String idName) {
		// getIdentifier returns 0 for an unknown name and findViewById then gives null, so a
		// mistyped id fails where the caller uses the view.
		return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
	}

	/** The first view of the type that passes the test, at or under the view. */
	private static <T extends View> T first(View view, Class<T> type, Predicate<T> test) {
		// Depth-first, checking a view before its children and the children in index order;
		// returns null when nothing matches.
		if (type.isInstance(view) && test.test(type.cast(view))) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
