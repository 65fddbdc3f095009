/*
 * Maps cache keys to files in one directory and writes bitmaps into them. Each key becomes a file
 * name through URL-safe Base64 of its bytes, with no padding or wrapping, and decodeName reverses
 * that. saveBitmapAsync starts a BitmapSaveTask only when the key's file doesn't exist yet. That
 * task calls getOrCreateFile and then writeBitmap.
 */
package com.cynetor.picsolve.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.cynetor.picsolve.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CacheFiles
{

    /**
     * Set once, when the class loads, from StorageHelper.
     */
    public static final String cacheDir;

    public static File getOrCreateFile(String name)
    {
        File file = fileFor(name);
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        }
        return file;
    }

    public static void saveBitmapAsync(String path, Bitmap bitmap)
    {
        // A null or empty path skips the file check and still starts a task; an existing file is
        // left as it is and no task starts.
        if (path == null || path.isEmpty() || !fileFor(path).exists())
        {
            // From Honeycomb on, execute runs tasks one at a time, so the thread pool executor is
            // named to let saves run in parallel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                (new BitmapSaveTask(path, bitmap)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            } else
            {
                (new BitmapSaveTask(path, bitmap)).execute(new Void[0]);
                return;
            }
        }
    }

    public static boolean writeBitmap(Bitmap bitmap, String path, android.graphics.Bitmap.CompressFormat format)
    {
        boolean result = false;
        try
        {
            FileOutputStream fileoutputstream = new FileOutputStream(path);
            try
            {
                // Quality 100 is the highest; PNG output ignores the quality value.
                bitmap.compress(format, 100, fileoutputstream);
            }
            finally
            {
                fileoutputstream.close();
            }
            result = true;
        }
        catch (Exception exception)
        {
            // Any exception from opening, compressing or closing gives false.
            return false;
        }
        return result;
    }

    public static File fileFor(String name)
    {
        // getBytes uses the platform's default charset, and decodeName uses the same charset to
        // rebuild the string.
        String encodedName = Base64.encodeToString(name.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new File(cacheDir, encodedName);
    }

    public static String decodeName(String encodedName)
    {
        return new String(Base64.decode(encodedName, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }

    static 
    {
        cacheDir = StorageHelper.getAssetsDirectory();
    }
}
