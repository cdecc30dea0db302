/*
 * Process-wide singleton that shares one SQLiteDatabase handle among callers through a reference
 * count. Each openReadableDatabase or openWritableDatabase call must be matched by one
 * closeDatabase call. The first open of a cycle fetches the handle from DatabaseHelper, and the
 * close that brings the count back to zero closes it. Read and write opens share the same counter
 * and handle, so whichever one runs first decides which helper method supplied the handle the
 * others receive.
 */
package org.galvalor.stark.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    private static volatile DatabaseManager sInstance;
    /**
     * Number of opens not yet matched by a close.
     */
    private AtomicInteger mOpenCount;
    private SQLiteDatabase mSqLiteDatabase;
    private DatabaseHelper mSqLiteOpenHelper;
    private Context mContext;

    /**
     * getInstance always passes the application context, so holding it in a static singleton does
     * not keep an Activity alive.
     */
    private DatabaseManager(Context context) {
        mContext = context;
        mSqLiteOpenHelper = new DatabaseHelper(mContext);
        mOpenCount = new AtomicInteger();
    }

    /**
     * 初始化
     *
     * @return 单例
     */
    public static DatabaseManager getInstance(Context context) {

        // Double-checked locking on a volatile field; the context passed on any later call is
        // ignored.
        if (sInstance == null) {
            synchronized (DatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 打开读入db
     */
    public SQLiteDatabase openReadableDatabase() {
        synchronized (DatabaseManager.class) {
            // Example: with no holders the count goes 0 to 1 and a handle is fetched; a second
            // open goes 1 to 2 and reuses it.
            if (mOpenCount.incrementAndGet() == 1) {
                // Opening new database
                mSqLiteDatabase = mSqLiteOpenHelper.getReadableDatabase();
            }
        }

        return mSqLiteDatabase;
    }

    /**
     * 关闭db
     */
    public void closeDatabase() {
        synchronized (DatabaseManager.class) {
            // Closing from 2 leaves 1 and keeps the handle open; only the drop to 0 closes it, and
            // any exception from close is ignored.
            if (mOpenCount.decrementAndGet() == 0) {
                // Closing database
                try {
                    mSqLiteDatabase.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 打开写db
     */
    public SQLiteDatabase openWritableDatabase() {
        synchronized (DatabaseManager.class) {
            if (mOpenCount.incrementAndGet() == 1) {
                // Opening new database
                mSqLiteDatabase = mSqLiteOpenHelper.getWritableDatabase();
            }
        }

        return mSqLiteDatabase;
    }

}
