package com.cynetor.picsolve;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The part of Android's runtime that the host leaves out: before any app starts, the process gets a default handler for
 * uncaught exceptions, which prints the crash. ACRA hands each crash on to it once reported; without one, that hand-on
 * itself fails and is reported again, without end.
 */
public class HostRuntime extends RunListener {

	@Override
	public void testRunStarted(Description description) {
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
			System.err.println("FATAL EXCEPTION: " + thread.getName());
			error.printStackTrace();
		});
	}
}
