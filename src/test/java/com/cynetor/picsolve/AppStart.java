package com.cynetor.picsolve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.picsolve.activity.SplashActivity;
import com.cynetor.picsolve.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The app's start on its host: brings up the stub server, launches the launcher activity under Robolectric and follows
 * each activity it starts, printing every screen it reaches (activity class and the texts on screen). Run it with the
 * README's start command; -Dstart.seconds sets how long it runs (default 20).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@BeforeClass
	public static void startServer() {
		// the device's storage card, where the app keeps its redeem preview
		new File("/sdcard").mkdirs();
		StubServer.ensureStarted();
	}

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		String shown = print(current, null);
		long deadline = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
		while (System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, next).setup().get();
				shown = null;
			}
			shown = print(current, shown);
		}
	}

	private static String print(Activity activity, String before) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		if (ShadowToast.getTextOfLatestToast() != null) {
			texts.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		String screen = "screen: " + activity.getClass().getName() + texts;
		if (!screen.equals(before)) {
			System.out.println(screen);
		}
		return screen;
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
