/*
 * Lazily creates one process-wide SQLite helper for the database "StarkStrategy" at schema version
 * 7. The database holds a single UnitStrategy table of per-ad strategy rows. Any version change,
 * up or down, runs onCreate, which drops and rebuilds the table, so stored rows do not survive a
 * version change.
 */
package org.galvalor.stark.core.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StrategyDbHelper extends SQLiteOpenHelper {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed helper to other threads.
     */
    private static volatile StrategyDbHelper instance;

    private StrategyDbHelper(Context context) {
        super(context, "StarkStrategy", null, 7);
    }

    public static StrategyDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StrategyDbHelper.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold on to
                    // whatever short-lived context the first caller passed.
                    instance = new StrategyDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Dropping first lets onCreate also serve as the reset used by onUpgrade and
            // onDowngrade. Exceptions from either statement are swallowed, so a failed create
            // leaves no table and reports no error.
            db.execSQL("DROP TABLE IF EXISTS UnitStrategy");
            db.execSQL("CREATE TABLE if not exists UnitStrategy(id INTEGER PRIMARY KEY AUTOINCREMENT,adPositionId TEXT NOT NULL,adId TEXT,sessionId TEXT NOT NULL,echelonLevel INTEGER,indexInEchelon INTEGER,createdTimeInMS INTEGER NOT NULL,offerCreatedTimeInMS INTEGER DEFAULT 0,resCode TEXT,resMsg TEXT,interval INTEGER DEFAULT 0,expiredTime INTEGER,sourceType TEXT,classData TEXT,className TEXT,clickTracking TEXT,impressionTacking TEXT,noFillingTacking TEXT,downloadUrl TEXT,clickUrl TEXT,deepLink TEXT,pkgName TEXT,contentType TEXT,adType TEXT,bucketId TEXT,weight INTEGER DEFAULT 0,request_type INTEGER DEFAULT 1,polarisStrategyId TEXT,strategyId TEXT,res TEXT)");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws. Routing to onUpgrade rebuilds the table
        // instead.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
