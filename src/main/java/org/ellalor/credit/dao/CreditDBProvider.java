/*
 * Exposes the credit SQLite tables through a ContentProvider, mapping each URI path under a
 * package-derived authority to one table. Every operation is synchronized on the provider and uses
 * the writable database from CreditDatabaseHelper, and writes run inside a transaction. share_data
 * is mirrored in an in-memory key/value map. Query loads that map lazily, insert adds to it, and
 * update or delete clear or trim it so the next load rereads the table. Behaviors queries first
 * reset stale conflict rows in the same transaction.
 */
package org.ellalor.credit.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.ellalor.account.core.util.CursorUtils;

public class CreditDBProvider extends ContentProvider {

    /**
     * This matcher is static and shared. Paths are registered in onCreate, so match returns
     * NO_MATCH for every URI until then.
     */
    public static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final int CODE_TASK_LIST = 100;
    public static final int CODE_BEHAVIORS = 101;
    public static final int CODE_GOODS = 104;
    public static final int CODE_SHARE_DATA = 105;
    public static final int CODE_ACTIVES = 106;

    /**
     * Cache of share_key to share_value. An empty map counts as not loaded, so loadShareData
     * rereads the table whenever the map is empty, including when the table itself has no rows.
     */
    private HashMap<String, String> shareDataMap = new HashMap<>();

    private SQLiteOpenHelper dbHelper = null;


    /**
     * Example: package com.example.app gives the authority com.example.app.credit.provider.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".credit.provider";
    }

    /**
     * This is the base URI with no table path; getUriByCode appends a table name to it.
     */
    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + getAuthority(context));
    }


    @Override
    public synchronized int delete(@NonNull Uri uri, String selection,
                      String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = null;
        // This call is outside the try block, so an unknown URI throws IllegalArgumentException to
        // the caller instead of returning 0.
        String tableName = getTableName(uri);
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            count = db.delete(tableName, selection, selectionArgs);

            // With a selection argument, the first argument is taken as the cache key to drop.
            // Without one, the whole cache is cleared so the next read reloads it.
            if (TextUtils.equals(tableName, ShareDataTable.NAME)) {
                if (selectionArgs != null && selectionArgs.length >= 1) {
                    if (shareDataMap != null) {
                        shareDataMap.remove(selectionArgs[0]);
                    }
                    // This reloads from the table only if removing the key left the map empty;
                    // otherwise the remaining entries are kept.
                    loadShareData(db, uri);
                } else {
                    if (shareDataMap != null) {
                        shareDataMap.clear();
                    }
                }
            }

            // If any earlier step throws, this line is skipped, endTransaction rolls the delete
            // back, and the method returns whatever count was recorded.
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public synchronized Uri insert(@NonNull Uri uri, ContentValues values) {
        SQLiteDatabase db = null;
        long id = 0L;
        try {
            db = dbHelper.getWritableDatabase();

            String tableName = getTableName(uri);
            // For share_data, the cache is filled first if it is empty, then updated before the
            // row is written. String.valueOf turns a missing value into the text "null".
            if (uriMatcher.match(uri) == CODE_SHARE_DATA) {
                String shareKey = String.valueOf(values.get(ShareDataTable.FIELD_SHARE_KEY));
                String shareValue = String.valueOf(values.get(ShareDataTable.FIELD_SHARE_VALUE));
                if (shareDataMap.isEmpty()) {
                    loadShareData(db, uri);
                }
                shareDataMap.put(shareKey, shareValue);
            }

            db.beginTransaction();
            // CONFLICT_REPLACE combined with the tables' UNIQUE columns makes an insert with an
            // existing unique key replace the old row.
            id = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        // insertWithOnConflict returns -1 on failure, and id stays 0 if anything threw, including
        // an unknown URI; both cases give null. Otherwise the row id is appended, for example
        // .../goods/12.
        if (id <= 0) {
            return null;
        }
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        // Registers the five table paths under this app's authority. The database file is opened
        // on the first getWritableDatabase call.
        dbHelper = new CreditDatabaseHelper(getContext());
        String authority = getAuthority(getContext());
        uriMatcher.addURI(authority, TaskListTable.NAME, CODE_TASK_LIST);
        uriMatcher.addURI(authority, BehaviorsTable.NAME, CODE_BEHAVIORS);
        uriMatcher.addURI(authority, GoodsTable.NAME, CODE_GOODS);
        uriMatcher.addURI(authority, ShareDataTable.NAME, CODE_SHARE_DATA);
        uriMatcher.addURI(authority, ActivesTable.NAME, CODE_ACTIVES);
        return true;
    }

    @Nullable
    @Override
    public synchronized Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        int code = uriMatcher.match(uri);
        switch (code) {
            case CODE_BEHAVIORS:
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    db.beginTransaction();
                    // The reset runs in the same transaction as the query, so the returned rows
                    // already reflect it.
                    resetStaleBehaviors(db);
                    cursor = db.query(BehaviorsTable.NAME, projection, selection,
                            selectionArgs, null, null, sortOrder);
                    // The reset is committed only when the query produced a cursor; otherwise
                    // endTransaction rolls it back.
                    if (cursor != null) {
                        db.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    if (db != null)
                        db.endTransaction();
                }
                break;
            case CODE_SHARE_DATA:
                try {
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    // This fills the cache if it is empty. The answer is then read from the map,
                    // not the table.
                    loadShareData(database, uri);
                    // Only the first selection argument is used, as the key. The result has a
                    // single share_value column and one row, whose value is null when the key is
                    // absent. Without selection arguments, cursor stays null and null is returned.
                    if (selectionArgs != null && selectionArgs.length >= 1) {
                        MatrixCursor matrixCursor = new MatrixCursor(new String[]{ShareDataTable.FIELD_SHARE_VALUE});
                        matrixCursor.addRow(new Object[]{shareDataMap.get(selectionArgs[0])});
                        return matrixCursor;
                    }
                } catch (Exception e) {

                }
                break;
            default:
                try {
                    // Other tables are queried directly, with no transaction. An unknown URI makes
                    // getTableName throw inside this try block, so the method returns null.
                    cursor = dbHelper.getWritableDatabase()
                            .query(getTableName(uri), projection, selection,
                                    selectionArgs, null, null, sortOrder);
                } catch (Exception e) {

                }
        }
        return cursor;
    }

    @Override
    public synchronized int update(@NonNull Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        // This call is outside the try block, so an unknown URI throws IllegalArgumentException to
        // the caller.
        String tableName = getTableName(uri);
        int count = 0;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            count = db.update(tableName, values, selection, selectionArgs);
            // Any update to share_data empties the cache, so the next query or insert reloads the
            // whole table.
            if (TextUtils.equals(tableName, ShareDataTable.NAME)) {
                shareDataMap.clear();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return count;
    }

    public static Uri getUriByCode(Context context, int code) {
        Uri uri = getContentUri(context);
        switch (code) {
            case CODE_TASK_LIST:
                return Uri.withAppendedPath(uri, TaskListTable.NAME);
            case CODE_BEHAVIORS:
                return Uri.withAppendedPath(uri, BehaviorsTable.NAME);
            case CODE_GOODS:
                return Uri.withAppendedPath(uri, GoodsTable.NAME);
            case CODE_SHARE_DATA:
                return Uri.withAppendedPath(uri, ShareDataTable.NAME);
            case CODE_ACTIVES:
                return Uri.withAppendedPath(uri, ActivesTable.NAME);
            default:
                return uri;
        }
    }

    /**
     * Does nothing when the map already has entries. The uri must resolve to share_data, because
     * rows are read by their share_key and share_value columns. Read errors are swallowed and
     * leave any entries added before the failure. The cursor is passed to CursorUtils.closeCursor
     * in every case.
     */
    private void loadShareData(SQLiteDatabase db, Uri uri) {
        if (shareDataMap.isEmpty()) {
            Cursor cursor = db.query(getTableName(uri), null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String shareKey = cursor.getString(cursor.getColumnIndex(ShareDataTable.FIELD_SHARE_KEY));
                            String shareValue = cursor.getString(cursor.getColumnIndex(ShareDataTable.FIELD_SHARE_VALUE));
                            shareDataMap.put(shareKey, shareValue);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {

                } finally {
                    CursorUtils.closeCursor(cursor);
                }
            }
        }
    }

    /**
     * Runs before each behaviors query: resets conflicting behaviors whose cstamp
     * is at least five minutes old or lies in the future.
     */
    private void resetStaleBehaviors(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        long stamp = System.currentTimeMillis();
        values.put(BehaviorsTable.FIELD_STAT, 0);
        // Example: at stamp 1,000,000,000 the bound is 1,000,000,000 - 5*60*1000 = 999,700,000. A
        // conflict row with cstamp 999,700,000 or lower, or above 1,000,000,000, gets _stat set to
        // 0.
        String conflictCondition = "cstamp<=" + (stamp - BehaviorsTable.MAX_CONFLICT * 60 * 1000)
                + " or cstamp>" + stamp;
        String where = BehaviorsTable.FIELD_STAT + "=" + BehaviorsTable.STAT_CONFLICT
                + " and (" + conflictCondition + ")";
        db.update(BehaviorsTable.NAME, values, where, null);
    }

    /**
     * Callers differ on errors: query's default branch and insert catch the
     * IllegalArgumentException, while delete and update let it propagate.
     */
    private String getTableName(Uri uri) {
        int code = uriMatcher.match(uri);
        switch (code) {
            case CODE_TASK_LIST:
                return TaskListTable.NAME;
            case CODE_BEHAVIORS:
                return BehaviorsTable.NAME;
            case CODE_GOODS:
                return GoodsTable.NAME;
            case CODE_SHARE_DATA:
                return ShareDataTable.NAME;
            case CODE_ACTIVES:
                return ActivesTable.NAME;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
