package com.dalrezo.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center's store: one row per received message (its payload as JSON, read flag and
 * receive time), newest first. MessageCenter.get opens it for the process.
 */
final class MessageDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "messages";
    private static MessageDatabase instance;

    private MessageDatabase(Context context) {
        super(context, "mes_center.db", null, 1);
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context.getApplicationContext());
        }
    }

    static synchronized MessageDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " payload TEXT NOT NULL, is_read INTEGER NOT NULL DEFAULT 0, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the message and returns its new id. */
    synchronized int addMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("payload", new Gson().toJson(message));
        values.put("is_read", message.isRead() ? 1 : 0);
        values.put("time", message.getTime());
        return (int) getWritableDatabase().insert(TABLE, null, values);
    }

    synchronized List<Message> getAllMessage() {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                messages.add(read(cursor));
            }
        }
        return messages;
    }

    synchronized Message getMessage(int id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "_id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    synchronized void updateStatusRead(Message message) {
        ContentValues values = new ContentValues();
        values.put("is_read", message.isRead() ? 1 : 0);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(message.getId())});
    }

    synchronized void deleteMessage(Message message) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(message.getId())});
    }

    synchronized void deleteAllMessage() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private static Message read(Cursor cursor) {
        Message message = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("payload")), Message.class);
        message.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        message.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("is_read")) != 0);
        message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        return message;
    }
}
