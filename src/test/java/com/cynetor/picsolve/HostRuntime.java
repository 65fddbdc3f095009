/*
 * A JUnit run listener that, when the run starts and before any test, creates /sdcard on the host
 * and installs a process-wide handler that prints the crashing thread's name and stack trace.
 */
package com.cynetor.picsolve;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The part of the device that the host leaves out, set up before any app starts. The process gets a default handler for
 * uncaught exceptions, which prints the crash: ACRA hands each crash on to it once reported; without one, that hand-on
 * itself fails and is reported again, without end. The storage card /sdcard, where the app keeps its redeem preview, is
 * the machine's own folder under the host, so it is made here.
 */
public class HostRuntime extends RunListener {

	@Override
	public void testRunStarted(Description description) {
		// mkdirs returns false rather than throwing when the folder already exists, so its result
		// is ignored.
		new File("/sdcard").mkdirs();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
			System.err.println("FATAL EXCEPTION: " + thread.getName());
			error.printStackTrace();
		});
	}
}
