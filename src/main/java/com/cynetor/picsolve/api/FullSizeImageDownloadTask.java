/*
 * Downloads one image from a URL into a JPEG file under a given directory on a background thread,
 * with a progress dialog the user cannot close. onPreExecute shows the dialog, doInBackground runs
 * download with the first argument as the URL, and onPostExecute passes the result code and saved
 * path to the callback before dismissing the dialog. A not-found response is retried through
 * recursion, and the attempts share the result, retryCount and stream fields, so three attempts
 * are made in all.
 */
package com.cynetor.picsolve.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;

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

import javax.net.ssl.SSLException;

public final class FullSizeImageDownloadTask extends AsyncTask {

    private Context context;
    private String directory;
    private String photoId;
    private OutputStream output;
    private InputStream input;
    /**
     * Returned by download: it stays 1 on success. Failures set 0 (connect, unknown host, TLS), 4
     * (other socket errors), 2 (not found on all three attempts) or -1 (anything else).
     */
    private Integer result = 1;
    private ProgressDialog progressDialog;
    private FullSizeImageCallback callback;
    /**
     * Counts not-found failures and is never reset, so one instance makes at most three attempts.
     */
    private int retryCount = 0;
    /**
     * Built before the connection is read, so it is null only when URL or connection setup failed
     * first. It is passed to the callback even when the download failed.
     */
    private String savedPath;

    public FullSizeImageDownloadTask(Context context,
            FullSizeImageCallback callback, String directory, String photoId) {
        super();
        this.context = context;
        this.callback = callback;
        this.directory = directory;
        this.photoId = photoId;
    }

    private Integer download(String... url) {
        URLConnection connection;
        URL uri;
        try {
            uri = new URL(url[0]);
            connection = uri.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);

            // Only retries wait 5 seconds. The first attempt starts at once.
            if (retryCount > 0) {
                // pause between retries
                Thread.sleep(5000);
            }

            // For example, directory "/x" and photoId "42" give "/x/PIC_42.jpg".
            String fName = "/PIC_" + photoId + ".jpg";
            savedPath = directory + fName;

            input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream(savedPath);

            byte[] data = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            new StringBuilder().append("Download FULL SIZE image - Exception:")
                    .append(e);
            // ConnectException is a SocketException subclass, so it is tested before the broader
            // socket branch to yield 0 rather than 4.
            if (e instanceof ConnectException
                    || e instanceof UnknownHostException
                    || e instanceof SSLException) {
                result = 0;
            } else if (e instanceof SocketException) {
                result = 4;
            } else if (e instanceof FileNotFoundException) {
                // Trace: the first not-found makes retryCount 1 and recurses, the second makes it
                // 2 and recurses, and the third makes it 3 and sets 2. The recursive return value
                // is dropped because that call writes the same result field this frame returns.
                retryCount++;
                // retry
                if (retryCount < 3) {
                    new StringBuilder().append("retrying fetching FULL SIZE image image....:")
                        .append(retryCount);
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

        // A cancelled task reports -99 instead of its download code.
        if (!this.isCancelled()) {
            callback.onResult((Integer) result, savedPath);
        } else {
            callback.onResult(-99, savedPath);
        }
        DialogUtils.dismissDialog(progressDialog);
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(
                R.string.loading_dialog_message));
        // Because the dialog cannot be cancelled, it stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);

        // A failure to show the dialog is swallowed, so the download still proceeds.
        try {
            progressDialog.show();
        } catch (Exception ignored) {
        }

        super.onPreExecute();

    }
}
