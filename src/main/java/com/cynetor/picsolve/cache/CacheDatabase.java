/*
 * Singleton SQLite helper for database "DBTest", version 2, with two tables. Responses maps a
 * case-insensitive path to response text. Photo_Rotations maps a user id and photo id pair to a
 * rotation in degrees. The constructor opens a writable database at once, so onCreate or onUpgrade
 * run during the first getInstance call, and every later method uses that shared handle. Responses
 * are written with saveResponse and read back as String or JSONObject through getResponse;
 * rotations are saved, deleted and listed per user.
 */
package com.cynetor.picsolve.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CacheDatabase extends SQLiteOpenHelper
{
    protected SQLiteDatabase database;
    /**
     * Created once by getInstance, which is synchronized so concurrent first calls share one
     * helper.
     */
    private static CacheDatabase instance;

    private CacheDatabase(Context context)
    {
        super(context, "DBTest", null, 2);
        try
        {
            openDatabase();
            return;
        }
        catch (SQLException sqlexception)
        {
            throw sqlexception;
        }
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored.
     */
    public static synchronized CacheDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new CacheDatabase(context);
        }
        return instance;
    }

    private synchronized void openDatabase()
    {
        try
        {
            database = getWritableDatabase();
            return;
        }
        catch (SQLException sqlexception)
        {
            throw sqlexception;
        }
    }

    private String queryResponse(String path)
    {
        String response = null;
        Cursor cursor = database.rawQuery("SELECT response FROM Responses WHERE path=? LIMIT 1", new String[]{
            path
        });
        if (cursor != null)
        {
            // An empty result counts as after-last, so a path with no row returns null; otherwise
            // moveToNext steps from before-first onto the single row.
            if (!cursor.isAfterLast())
            {
                cursor.moveToNext();
                response = cursor.getString(0);
            }
            cursor.close();
        }
        return response;
    }

    public final int deleteRotation(long userId, long photoId)
    {
        // Both ids are stored as TEXT, so they are matched as decimal strings; the result is the
        // number of rows removed, 0 when none matched.
        return database.delete("Photo_Rotations", "user_id=? AND photo_id=?", new String[] {
            String.valueOf(userId), String.valueOf(photoId)
        });
    }

    public final int saveRotation(long userId, long photoId, int degrees)
    {
        ContentValues contentvalues = new ContentValues(2);
        contentvalues.put("user_id", String.valueOf(userId));
        contentvalues.put("photo_id", String.valueOf(photoId));
        contentvalues.put("degrees", Integer.valueOf(degrees));
        // An existing user and photo pair is overwritten.
        // Returns 1 on success and 0 when the insert fails.
        return database.insertWithOnConflict("Photo_Rotations", null, contentvalues, SQLiteDatabase.CONFLICT_REPLACE) <= -1L ? 0 : 1;
    }

    public final <E> int saveResponse(String path, E value)
    {
        String response;
        // A null value is stored as an empty string, since the response column is NOT NULL.
        if (value == null)
        {
            response = "";
        } else
        {
            response = value.toString();
        }
        ContentValues contentvalues;
        contentvalues = new ContentValues(2);
        contentvalues.put("path", path);
        contentvalues.put("response", response);
        return database.insertWithOnConflict("Responses", null, contentvalues, SQLiteDatabase.CONFLICT_REPLACE) <= -1L ? 0 : 1;
    }

    public final <E> E getResponse(String path, Class<E> type)
    {
        Object obj = null;
        try
        {
            // Any exception, such as text that is not valid JSON, is printed and null is returned;
            // requested types other than JSONObject and String also give null.
            if (type.equals(JSONObject.class))
            {
                obj = new JSONObject(queryResponse(path));
            } else
            if (type.equals(String.class))
            {
                obj = queryResponse(path);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return (E) obj;
    }

    public final Map<Long, Integer> getRotations(long userId)
    {
        HashMap<Long, Integer> hashmap = new HashMap<Long, Integer>();
        Cursor cursor = database.rawQuery("SELECT photo_id,degrees FROM Photo_Rotations WHERE user_id=?", new String[] {
            String.valueOf(userId)
        });
        if (cursor != null)
        {
            // An empty cursor is after-last, giving an empty map. The primary key keeps photo ids
            // unique per user, so no entry is overwritten; ids come back as text and are parsed to
            // long.
            if (!cursor.isAfterLast())
            {
                int photoIdColumn = cursor.getColumnIndex("photo_id");
                int degreesColumn = cursor.getColumnIndex("degrees");
                while (cursor.moveToNext())
                {
                    hashmap.put(Long.parseLong(cursor.getString(photoIdColumn)), Integer.valueOf(cursor.getInt(degreesColumn)));
                }
            }
            cursor.close();
        }
        return hashmap;
    }

    public final synchronized void close()
    {
        // The handle is closed here before the helper's own close.
        if (database != null)
        {
            database.close();
        }
        super.close();
    }

    /**
     * Closing on finalization releases the shared handle if the singleton is ever collected.
     */
    protected final void finalize()
    {
        close();
    }

    /**
     * Runs when the database file is first created; IF NOT EXISTS makes both statements harmless
     * if the tables already exist.
     */
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS Responses (path TEXT NOT NULL COLLATE NOCASE PRIMARY KEY,response TEXT NOT NULL);");
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS Photo_Rotations (user_id TEXT NOT NULL,photo_id TEXT NOT NULL,degrees INTEGER DEFAULT 0,PRIMARY KEY (user_id,photo_id));");
    }

    /**
     * Any downgrade drops both tables, with all cached responses and rotations, and recreates them
     * empty.
     */
    public final void onDowngrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS Responses");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS Photo_Rotations");
        onCreate(sqlitedatabase);
    }

    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        // A version 1 database gains the rotations table, and Responses keeps its rows. With
        // version 2 as the target, this branch runs on every upgrade.
        if (newVersion >= 2)
        {
            sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS Photo_Rotations (user_id TEXT NOT NULL,photo_id TEXT NOT NULL,degrees INTEGER DEFAULT 0,PRIMARY KEY (user_id,photo_id));");
        }
    }
}
