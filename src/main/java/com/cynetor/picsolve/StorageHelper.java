/*
 * Holds the display metrics that PicsolveApplication reads for screen density. Static helpers
 * check whether external storage is mounted and return the app folder and its hidden assets
 * folder, creating each on first use.
 */
package com.cynetor.picsolve;

import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

public class StorageHelper {
	
	private static final String TAG = StorageHelper.class.getSimpleName();
	
	DisplayMetrics displayMetrics;
	
	public StorageHelper(DisplayMetrics screenMetrics) {
		this.displayMetrics = screenMetrics;
	}
	
	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(status);
	}
	
	public static String getAppDirectory() {
		File root = new File(Environment.getExternalStorageDirectory() + "/photoapp/");
		if (!root.exists()) root.mkdir();
		return root.getPath();
	}
	
	public static String getAssetsDirectory() {
		File root = new File(Environment.getExternalStorageDirectory() + "/photoapp/.assets/");
		// mkdirs also creates the parent app folder, so this works even before getAppDirectory has
		// been called.
		if (!root.exists()) root.mkdirs();
		return root.getPath();
	}
	
}
