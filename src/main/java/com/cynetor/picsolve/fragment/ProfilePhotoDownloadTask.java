/*
 * Downloads the Facebook Graph profile picture for the user id passed to execute into the owner's
 * temp photo file, off the main thread. onPreExecute shows the owner's progress, and
 * doInBackground copies the stream and yields a status code. onPostExecute either starts the crop
 * on success or shows a matching message, then hides the progress in every case. Failures do not
 * escape the task; they become the status code.
 */
package com.cynetor.picsolve.fragment;

import android.os.AsyncTask;

import com.cynetor.picsolve.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

final class ProfilePhotoDownloadTask extends AsyncTask {
	
	private InputStream inputStream;
    private OutputStream outputStream;
    
    final ProfilePhotoFragment owner;
    // 1 = success, 0 = no connection, 4 = socket error, -1 = any other error
    private Integer result = 1;
	
	private ProfilePhotoDownloadTask(ProfilePhotoFragment profilephotofragment) {
		super();
		owner = profilephotofragment;
	}
	
	/**
	 * The byte parameter is ignored; it only selects this package-visible constructor.
	 */
	ProfilePhotoDownloadTask(ProfilePhotoFragment profilephotofragment, byte unused) {
		this(profilephotofragment);
	}
	
	private Integer downloadPhoto(String... strings) {
		// strings[0] is the user id; the picture is requested at 300 by 300.
		String fileUrl = String.format("https://graph.facebook.com/%s/%s", strings[0], "picture?width=300&height=300");
		try {
			URL url = new URL(fileUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			
			conn.getContentLength();
			inputStream = new BufferedInputStream(conn.getInputStream());
            outputStream = new FileOutputStream(owner.tempPhotoFile.getAbsolutePath());
            byte[] data = new byte[1024];
            
            int count;
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream.
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
		} catch (Exception e) {
			new StringBuilder("Download profile photo - Exception:").append(e);
			// ConnectException is a SocketException subclass, so it must be tested before the
			// SocketException branch to give 0 instead of 4.
			if (!(e instanceof ConnectException) && !(e instanceof UnknownHostException)) {
				if (e instanceof SocketException) {
					result = 4;
				} else {
					result = -1;
				}
			} else {
				result = 0;
			}
		} finally {
			// Both streams are closed on every path; a failed close is printed and leaves the
			// result unchanged.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
            if (inputStream != null) {
            	try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
		}
		
		return result;
	}
	
	protected final Object doInBackground(Object... arr) {
		// The argument array must be a String[] at runtime for this cast, with the user id first.
		return downloadPhoto((String[])arr);
	}
	
	protected final void onPostExecute(Object obj) {
		Integer result = (Integer)obj;
		super.onPostExecute(result);
		
		switch (result) {
		case 0: 
			owner.showMessage(R.string.api_no_connection);
			break;
		case 1: 
			owner.startCrop();
			break;
		case 4: 
			owner.showMessage(R.string.api_request_timeout);
			break;
		case -1:
			owner.showMessage(R.string.api_generic_error);
			break;
		}
		
		owner.hideProgress();
	}
	
	protected final void onPreExecute() {
		owner.showProgress();
		super.onPreExecute();
	}
}
