/*
 * Wraps one process-wide SQLite connection to table f_d and offers the ContentProvider-style
 * query, insert, bulk insert, update and delete calls that FantasyProvider and FantasyModelDao
 * use. The connection is opened once through FantasyOpenHelper. If opening fails, the database
 * file is deleted and opening is retried once. If that also fails, db stays null and every data
 * method returns null or 0 without touching SQLite. Each write posts a change notification on
 * getNotifyUri so observers can reload.
 */
package com.zalrelin.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FantasyDatabase {
    private final String dbName = "FantasyDB";
    private SQLiteDatabase db;
    private Context context;
    /**
     * Published with double-checked locking; volatile makes the fully built instance visible to
     * threads that skip the lock.
     */
    public static volatile FantasyDatabase instance;
    private static final byte[] lock = new byte[0];
    /**
     * The instance keeps only the first caller's context; contexts passed in later calls are
     * ignored.
     */
    public static FantasyDatabase getInstance(Context ctx) {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new FantasyDatabase(ctx);
                }
            }
        }
        return instance;
    }

    private FantasyDatabase(Context ctx) {
        SQLiteOpenHelper helper = new FantasyOpenHelper(ctx);
        context = ctx;
        try {
            db  = helper.getWritableDatabase();
        } catch(Exception e) {
            final FantasyDbCorruptionHandler handler;
            handler = new FantasyDbCorruptionHandler();
            // Removes the database file so the retry below can create a fresh, empty database.
            handler.deletePathDatabase(ctx.getDatabasePath(helper.getDatabaseName()).getPath());
            try {
                db = helper.getWritableDatabase();
            } catch(Exception ignored) {
            }
        }
    }

    public Cursor query(@NonNull Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        if(db == null) {
            return null;
        }
        String tableName = "f_d";
        // The uri argument is not consulted, so every query reads table f_d with no grouping.
        return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if(db == null) {
            return null;
        }
        long rowid = db.replace("f_d", null, values);
        context.getContentResolver().notifyChange(getNotifyUri(context), null);
        return Uri.parse("content://insert/" + rowid);

    }

    public static Uri getNotifyUri(Context ctx) {
        return Uri.parse(FantasyProvider.buildUri(ctx, "fantasy_db_changed"));
    }

    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        if(db == null) {
            return 0;
        }
        int count = 0;
        try {
            db.beginTransaction();
            for(ContentValues value : values) {
                long rowid = db.replace("f_d", null, value);
                if(rowid != -1) {
                    count += 1;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception ends the transaction without success, so every row rolls back and 0 is
            // reported; the notification below is still sent.
            count = 0;
        } finally {
            db.endTransaction();
        }
        context.getContentResolver().notifyChange(getNotifyUri(context), null);
        return count;
    }

    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        if(db == null) {
            return 0;
        }
        int rows = db.delete(
                "f_d",
                selection,
                selectionArgs);
        context.getContentResolver().notifyChange(getNotifyUri(context), null);
        return rows;
    }


    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs){
        if(db == null) {
            return 0;
        }
        int rows = db.update(
                "f_d",
                values,
                selection,
                selectionArgs);
        context.getContentResolver().notifyChange(getNotifyUri(context), null);
        return rows;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

}
