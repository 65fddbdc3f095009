/*
 * Background task that writes one bitmap into the cache directory. It creates the cache file for
 * the path and picks a compression format from the path's extension. It then compresses the bitmap
 * into that file through CacheFiles.writeBitmap.
 */
package com.cynetor.picsolve.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

final class BitmapSaveTask extends AsyncTask<Void, Void, String>
{
    private SaveCallback callback;
    private Bitmap bitmap;
    private android.graphics.Bitmap.CompressFormat format;
    private String path;
    private String savedPath;

    public BitmapSaveTask(String path, Bitmap bitmap)
    {
        this.path = path;
        this.savedPath = null;
        this.bitmap = bitmap;
        this.format = null;
        this.callback = null;
    }

    protected final String doInBackground(Void params[])
    {
        String result = null;
        if (path != null && !path.isEmpty())
        {
            // getOrCreateFile Base64-encodes the path, so the saved file's name is the encoded
            // key, not the path itself.
            File file = CacheFiles.getOrCreateFile(path);
            String lower = path.toLowerCase();
            // Matching is on the lowercased path anywhere in it, so "photo.JPG" becomes
            // "photo.jpg" and picks JPEG, while "photo.webp" picks PNG.
            if (lower.lastIndexOf(".jpg") < 0 && lower.lastIndexOf(".jpeg") < 0)
            {
                format = android.graphics.Bitmap.CompressFormat.PNG;
            } else
            {
                format = android.graphics.Bitmap.CompressFormat.JPEG;
            }
            savedPath = file.getPath();
        }
        CacheFiles.writeBitmap(bitmap, savedPath, format);
        return result;
    }

    protected final void onPostExecute(String result)
    {
    }
}
