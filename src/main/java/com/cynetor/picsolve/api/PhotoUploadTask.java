/*
 * Uploads a local JPEG with an orientation and a date taken as a hand-built multipart/form-data
 * request on a background thread. upload writes three parts (orientation, date_taken, image)
 * separated by a boundary. It streams the file in 1024-byte chunks while publishing progress in
 * wheel degrees, then reads the HTTP status. The outcome is kept in resultCode and responseBody,
 * which onPostExecute passes to the callback unless the task was cancelled.
 */
package com.cynetor.picsolve.api;

import android.os.AsyncTask;

import com.cynetor.picsolve.widget.ProgressWheel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public final class PhotoUploadTask extends AsyncTask {

    private String url;
    private Map<String, String> headers;
    private ProgressWheel progressWheel;
    private String filePath;
    private String orientation;
    private ResultCallback callback;
    /**
     * 0 means the server answered 201 Created. Any other HTTP status is stored as is, and 1, 2 or
     * 3 mark connect or unknown host, other socket errors, and any other exception.
     */
    private int resultCode;
    /**
     * Holds the 201 response body with its line breaks removed, and stays empty otherwise.
     */
    private String responseBody;

    public PhotoUploadTask(String url, Map<String, String> headers,
            String filePath, String orientation, ResultCallback callback) {
        super();
        this.url = url;
        this.headers = headers;
        this.filePath = filePath;
        this.orientation = orientation;
        this.progressWheel = null;
        this.callback = callback;
        this.resultCode = 0;
        this.responseBody = "";
    }

    private Void upload() {
        URL urlObj;
        URLConnection urlConnection;

        // create date_taken from file last modified
        File uploadFile = new File(filePath);
        // date_taken is the file's last-modified time, formatted with
        // PicsolveApi.dateFormatPattern. A missing file gives time 0.
        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                PicsolveApi.dateFormatPattern);
        String dateTaken = simpledateformat.format(new Date(uploadFile
                .lastModified()));

        MultipartOutputStream outputStream = null;
        String twoHyphens = "--";
        String lineEnd = "\r\n";
        // The boundary is the current time in hex. Delimiter lines prefix it with two hyphens, and
        // the closing one also appends two.
        String boundary = Long
                .toHexString(System.currentTimeMillis());
        try {
            urlObj = new URL(url);
            urlConnection = urlObj.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            urlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + boundary);
            // Caller headers are applied after Content-Type, so a Content-Type key in the map
            // replaces the multipart value. A null map throws and ends as resultCode 3.
            Iterator<String> keys = headers.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                urlConnection.setRequestProperty(key, headers.get(key));
            }

            outputStream = new MultipartOutputStream(this, urlConnection
                    .getOutputStream());

            // Field: orientation
            outputStream.writeLine(twoHyphens + boundary);
            outputStream
                    .writeLine("Content-Disposition: form-data; name=\"orientation\"");
            outputStream.writeLine("Content-Type: text/plain");
            outputStream.writeLine("Content-Transfer-Encoding: 8bit");
            // The bare line break ends each part's headers, and the value follows it.
            outputStream.writeBytes(lineEnd);
            outputStream.writeLine(orientation);

            // Field: date_taken
            outputStream.writeLine(twoHyphens + boundary);
            outputStream.writeLine("Content-Disposition: form-data; name=\"date_taken\"");
            outputStream.writeLine("Content-Type: text/plain");
            outputStream.writeLine("Content-Transfer-Encoding: 8bit");
            outputStream.writeBytes(lineEnd);
            outputStream.writeLine(dateTaken);

            // Field: image
            outputStream.writeLine(twoHyphens + boundary);
            outputStream
                    .writeLine("Content-Disposition: form-data; name=\"image\"; filename=\""
                            + uploadFile.getName() + "\"");
            outputStream.writeLine("Content-Type: image/jpeg");
            outputStream.writeLine("Content-Transfer-Encoding: binary");
            outputStream.writeBytes(lineEnd);

            // value
            FileInputStream fileInputStream = new FileInputStream(uploadFile);
            long fileSize = uploadFile.length();
            long currentBytes = 0;

            byte dataBuffer[] = new byte[1024];
            int bytesRead = 0;
            try {
                bytesRead = fileInputStream.read(dataBuffer, 0, 1024);
                while (bytesRead > 0) {
                    // Cancellation is checked per chunk and returns early. The inner finally still
                    // closes the file, and the outer one closes the request stream and publishes
                    // 360.
                    if (this.isCancelled()) {
                        // Aborting upload
                        return null;
                    }

                    // Progress is degrees out of 360 minus 30: with 512 of 1024 bytes sent it
                    // publishes 180 - 30 = 150, and the last chunk gives 330. An empty file reads
                    // -1 at once, so the loop never divides by a zero size.
                    currentBytes += bytesRead;
                    // subtract Progress wheel '6 o'clock' offset
                    this.publishProgress(new Integer[]{(int) ((360 * currentBytes) / fileSize) - 30});
                    outputStream.write(dataBuffer, 0, bytesRead);
                    bytesRead = fileInputStream.read(dataBuffer, 0, 1024);
                }
                outputStream.writeBytes(lineEnd);

            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }

            // Ending boundary
            outputStream.writeLine(twoHyphens + boundary + twoHyphens);

            // Responses from the server (code and message)
            outputStream.flush();

            // getResponseCode sends the request and waits for the status. The cast requires an
            // http or https URL.
            int responseCode = ((HttpURLConnection) urlConnection)
                    .getResponseCode();

            // Created
            if (responseCode == HttpURLConnection.HTTP_CREATED) {
                // read response body
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        urlConnection.getInputStream()));
                StringBuilder str = new StringBuilder();
                String line = null;
                while ((line = br.readLine()) != null) {
                    str.append(line);
                }
                br.close();
                responseBody = str.toString();
            } else {
                resultCode = responseCode;
            }
        } catch (Exception ex) {

            // ConnectException extends SocketException, so it is tested first to yield 1 instead
            // of 2.
            if (ex instanceof ConnectException
                    || ex instanceof UnknownHostException) {
                resultCode = 1;
            } else if (ex instanceof SocketException) {
                resultCode = 2;
            } else {
                resultCode = 3;
            }

            ex.getMessage();

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every exit, so the wheel ends full even after a failure or cancel.
            publishProgress(new Integer[]{360});
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return upload();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A cancelled upload produces no callback at all.
        if (!this.isCancelled()) {
            callback.onResult(resultCode, responseBody);
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] newVals = (Integer[]) values;
        // Updates reach a wheel only when one is set, and are dropped otherwise.
        if (progressWheel != null) {
            progressWheel.setProgress(newVals[0]);
        }
    }
}
