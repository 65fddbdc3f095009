/*
 * Downloads one image from a URL to a fixed file path on a background thread, reporting progress
 * to a ProgressWheel in degrees. doInBackground passes the first argument to download, and
 * onProgressUpdate forwards each value to the wheel. onPostExecute hands the result code to the
 * callback unless the task was cancelled. A not-found response is retried through recursion, and
 * attempts share the result, retryCount and stream fields.
 */
package com.cynetor.picsolve.api;

import android.os.AsyncTask;

import com.cynetor.picsolve.widget.ProgressWheel;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public final class RedeemPhotoDownloadTask extends AsyncTask {

    private OutputStream output;
    private InputStream input;
    /**
     * 1 on success. Failures set 0 for connect or unknown host, 4 for other socket errors, 2 after
     * three not-found attempts, and -1 otherwise, TLS errors included.
     */
    private Integer result = 1;
    private ProgressWheel progressWheel;
    private RedeemPhotoCallback callback;
    /**
     * Never reset, so one instance makes at most three attempts.
     */
    private int retryCount = 0;

    public RedeemPhotoDownloadTask(ProgressWheel progressWheel,
            RedeemPhotoCallback callback) {
        super();
        this.progressWheel = progressWheel;
        this.callback = callback;
    }

    private Integer download(String... url) {
        URLConnection connection;
        URL uri;
        try {
            uri = new URL(url[0]);
            connection = uri.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);

            // Only retries wait 5 seconds before reading.
            if (retryCount > 0) {
                // pause between retries
                Thread.sleep(5000);
            }

            // -1 when the server sends no length, and then no progress is published.
            int lenghtOfFile = connection.getContentLength();
            input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream("/sdcard/redeem.png");

            byte[] data = new byte[1024];

            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress, when the length is known
                if (lenghtOfFile > 0) {
                    // Progress is degrees out of 360, so 512 of 2048 bytes gives 90. The long
                    // total keeps total * 360 from overflowing an int.
                    publishProgress(new Integer[]{(int) ((total * 360) / lenghtOfFile)});
                }
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            new StringBuilder().append("Download profile photo - Exception:")
                    .append(e);
            // ConnectException is a SocketException, so it must be tested before the socket
            // branch.
            if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                result = 0;
            } else if (e instanceof SocketException) {
                result = 4;
            } else if (e instanceof FileNotFoundException) {
                // Attempts 1 and 2 recurse after a not-found failure, and the third sets 2. The
                // recursive return value is ignored because it writes the same result field.
                retryCount++;
                // retry
                if (retryCount < 3) {
                    new StringBuilder().append(
                            "retrying fetching image....:").append(retryCount);
                    // The stream of the failed attempt is closed before the retry opens another.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                    download(url[0]);
                } else {
                    result = 2;
                }
            } else {
                result = -1;
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only params[0] is read, as the URL.
        return download((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (!this.isCancelled()) {
            callback.onResult((Integer) result);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[]) values);
        new StringBuilder().append("onProgressUpdate: progress:")
                .append(((Integer[]) values)[0]);

        // Updates are not guarded, so progressWheel must be non-null whenever the content length
        // is known.
        progressWheel.setProgress(((Integer[]) values)[0]);

    }
}
