/*
 * Stores tracking records in the STK_T_U_R SQLite table and rebuilds them as TrackingTask objects,
 * using one row per URL with its retry count, timestamp and type. A single instance holding the
 * application context is created lazily through factory.getInstance, with double-checked locking
 * on the volatile instance field. Each data method opens the database through DatabaseManager and
 * closes it in finally. Exceptions are caught and logged only when debugEnabled is true. The
 * methods then return 0, null or a partly filled map.
 */
package org.galvalor.stark.core.tracking2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import org.galvalor.stark.core.db.DatabaseManager;
import org.galvalor.stark.core.tracking.TrackingStore;
import org.galvalor.stark.core.tracking.TrackingTask;

@SuppressLint("StaticFieldLeak")
public final class TrackingDao {
    public static final Factory factory = new Factory(null);
    /**
     * Volatile so that threads reading it outside the lock in Factory.getInstance see a fully
     * built instance.
     */
    private static volatile TrackingDao instance;
    private boolean debugEnabled;
    private Context context;
    private final String tag;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks once without locking and again while holding the KClass of TrackingStore, so only
         * one TrackingDao is built. It stores the application context rather than the given one,
         * so a short-lived context passed in is not held.
         */
        public final TrackingDao getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (TrackingDao.getInstance() == null) {
                synchronized(Reflection.getOrCreateKotlinClass(TrackingStore.class)) {
                    if (TrackingDao.getInstance() == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull((Object)applicationContext, "context.applicationContext");
                        TrackingDao.setInstance(new TrackingDao(applicationContext , null));

                    }
                    Unit unit = Unit.INSTANCE;
                }
            }

            TrackingDao dao = TrackingDao.getInstance();
            if (dao == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            return dao;
        }


    }

    private TrackingDao(Context context) {
        this.context = context;
        this.tag = "TrackingDao";
    }

    public TrackingDao(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final void setInstance(TrackingDao dao) {
        instance = dao;
    }

    public static final TrackingDao getInstance() {
        return instance;
    }

    /**
     * Called from every data method's finally block, so the database is closed after success and
     * after errors alike.
     */
    private final void releaseDatabase() {
        DatabaseManager.getInstance(this.context).closeDatabase();
    }

    /**
     * Maps a task to all four columns: t_u url, t_u_r_c retry count, t_u_f_t timestamp, t_u_r_t
     * type; used here only for the insert in updateTrackRecord.
     */
    private final ContentValues toContentValues(TrackingTask entry) {
        ContentValues values = new ContentValues();
        values.put("t_u", entry.getUrl());
        values.put("t_u_r_c", entry.getRetryCount());
        values.put("t_u_f_t", entry.getTimestamp());
        values.put("t_u_r_t", entry.getType());
        return values;
    }

    // Always returns 0; the number of deleted rows is not reported.
    public final long deleteTrackRecord(String url) {
        // Deletes every row whose t_u equals url; the row count from the database is discarded.
        Intrinsics.checkParameterIsNotNull(url, "url");
        byte noRows = 0;

        long result;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance(this.context).openWritableDatabase();
            String[] whereArgs = new String[]{url};
            database.delete("STK_T_U_R","t_u=?", whereArgs);
            result = (long)noRows;
        } catch (Exception e) {
            if (this.debugEnabled) {
                Log.e(this.tag, "#deleteTrackRecord: Error " + e);
            }
            result = (long)noRows;
        } finally {
            this.releaseDatabase();
        }

        return result;
    }

    /**
     * Reads only the first matching row. Returns null when no row matches or when the query or a
     * column read throws. The cursor and database are closed in finally even after the early
     * return.
     */
    public final TrackingTask getTrackRecord(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Cursor cursor = null;

        try {
            SQLiteDatabase database = DatabaseManager.getInstance(this.context).openReadableDatabase();
            String[] columns = new String[]{"t_u", "t_u_r_c", "t_u_f_t", "t_u_r_t"};
            String[] selectionArgs = new String[]{url};
            cursor = database.query("STK_T_U_R",columns,"t_u = ?", selectionArgs,null , null , null);
            TrackingTask info;
            if (cursor.moveToNext()) {
                String trackingUrl = cursor.getString(cursor.getColumnIndex("t_u"));
                int retryCount = cursor.getInt(cursor.getColumnIndex("t_u_r_c"));
                long timestamp = cursor.getLong(cursor.getColumnIndex("t_u_f_t"));
                String type = cursor.getString(cursor.getColumnIndex("t_u_r_t"));
                Intrinsics.checkExpressionValueIsNotNull((Object)trackingUrl, "trackingUrl");
                Intrinsics.checkExpressionValueIsNotNull((Object)type, "type");
                // The retry count is set after construction because the constructor takes only
                // url, type and timestamp.
                info = new TrackingTask(trackingUrl, type, timestamp);
                info.setRetryCount(retryCount);
            } else {
                info = null;
            }

            return info;
        } catch (Exception e) {
            if (this.debugEnabled) {
                Log.e(this.tag, "#getTrackRecord: Error " + e);
            }

            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            this.releaseDatabase();
        }


    }

    /**
     * Works as an upsert. Matching rows get only their retry count updated, so timestamp and type
     * are written only when a new row is inserted. Returns the updated row count, the insert's row
     * id cast to int (-1 if the insert fails), or 0 after an exception.
     */
    public final int updateTrackRecord(TrackingTask entry) {
        Intrinsics.checkParameterIsNotNull(entry, "entry");
        byte noRows = 0;

        int result;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance(this.context).openWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("t_u_r_c", entry.getRetryCount());
            String[] whereArgs = new String[]{entry.getUrl()};
            int updated = database.update("STK_T_U_R",values,"t_u=?", whereArgs);
            // Insert a new row when no existing one was updated.
            result = updated != 0 ? updated : (int)database.insert("STK_T_U_R",null, this.toContentValues(entry));
        } catch (Exception e) {
            if (this.debugEnabled) {
                Log.e(this.tag, "#updateTrackRecord: Error " + e);
            }

            result = noRows;
        } finally {
            this.releaseDatabase();
        }

        return result;
    }

    /**
     * The map is keyed by URL, so when rows share a URL the last one read wins. An exception
     * partway through returns the rows read so far, and an empty table gives an empty map.
     */
    public final HashMap<String, TrackingTask> getAllTrackRecords() {
        HashMap<String, TrackingTask> infos = new HashMap<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase database = DatabaseManager.getInstance(this.context).openReadableDatabase();
            String[] columns = new String[]{"t_u", "t_u_r_c", "t_u_f_t", "t_u_r_t"};
            cursor = database.query("STK_T_U_R",columns,null ,null , null , null , null);

            while(cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("t_u"));
                int retryCount = cursor.getInt(cursor.getColumnIndex("t_u_r_c"));
                long timestamp = cursor.getLong(cursor.getColumnIndex("t_u_f_t"));
                String type = cursor.getString(cursor.getColumnIndex("t_u_r_t"));
                Intrinsics.checkExpressionValueIsNotNull((Object)url, "url");
                Intrinsics.checkExpressionValueIsNotNull((Object)type, "type");
                TrackingTask info = new TrackingTask(url, type, timestamp);
                info.setRetryCount(retryCount);
                infos.put(url, info);
            }
        } catch (Exception e) {
            if (this.debugEnabled) {
                Log.e(this.tag, "#getTrackRecord: Error " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            this.releaseDatabase();
        }

        return infos;
    }

}
