package com.w.sdk.push.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push database: received messages (push_messages) and the SDK's key-value pairs (keyvalue).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    protected DatabaseHelper(Context context) {
        super(context, "push_sdk.db", null, 1);
    }

    private static synchronized DatabaseHelper get(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static SQLiteDatabase getWritableDatabase(Context context) {
        return get(context).getWritableDatabase();
    }

    public static SQLiteDatabase getReadableDatabase(Context context) {
        return get(context).getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE push_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT UNIQUE,"
                + " msg_localtime INTEGER, msg_servertime INTEGER, msg_content TEXT, msg_localexpire INTEGER,"
                + " msg_status INTEGER, msg_module INTEGER, servertime INTEGER, msg_type INTEGER)");
        db.execSQL("CREATE TABLE keyvalue (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
