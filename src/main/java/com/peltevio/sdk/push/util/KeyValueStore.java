/*
 * String key/value settings persisted in the "keyvalue" table and mirrored in a static in-memory
 * map. Reads go through the map, which is filled from the table only while it is empty. Writes
 * update the map at once and hand the table write to TaskExecutor as a ReplaceTask, so getValue
 * sees a value before it reaches the database.
 */
package com.peltevio.sdk.push.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltevio.sdk.push.TaskExecutor;
import com.peltevio.sdk.push.data.DatabaseHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * key:value store
 * 
 * 
 */
public class KeyValueStore {

    /**
     * In-memory cache
     */
    private static Map<String, String> cache = new ConcurrentHashMap<String, String>();

    /**
     * get value
     */
    public static String getValue(Context context, String key) {
        SQLiteDatabase db = DatabaseHelper.getReadableDatabase(context);
        loadAll(db);
        return cache.get(key);
    }

    /**
     * insert or update the key's value
     */
    public static boolean putValue(Context context, String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);

            SQLiteDatabase db = DatabaseHelper.getWritableDatabase(context);
            // Loading before the first put matters: a put into an empty map would make it
            // non-empty, and loadAll would then never read the table's other keys.
            if (cache.isEmpty()) {
                loadAll(db);
            }
            cache.put(key, value);
            TaskExecutor.getInstance().getExecutorService()
                    .submit(new ReplaceTask(db, values));
            return true;
        } catch (Throwable e) {
            // Any failure while opening the database or submitting the task returns false; a
            // failure inside the task later is not reported here.
            return false;
        }
    }

    private static void loadAll(SQLiteDatabase db) {
        if (cache.isEmpty()) {
            Cursor cursor = db.query("keyvalue", null, null, null,
                    null, null, null);
            if (cursor != null) {
                try {
                    // putIfAbsent keeps a value that putValue stored while the table was being
                    // read; an error while reading rows stops the load, and the cursor is still
                    // closed in finally.
                    if (cursor.moveToFirst()) {
                        do {
                            String key = cursor.getString(cursor
                                    .getColumnIndex("key"));
                            String value = cursor.getString(cursor
                                    .getColumnIndex("value"));
                            ((ConcurrentHashMap<String, String>) cache).putIfAbsent(key, value);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                } finally {
                    cursor.close();
                }
            }

        }
    }

}
