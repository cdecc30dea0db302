package com.fennomex.camera.lite.store.db;

import android.content.Context;

import com.fennomex.camera.lite.dao.DaoMaster;
import com.fennomex.camera.lite.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Owns the store database (schema 11 of lite/dao) and its greenDAO session.
 */
public final class StoreDbHelper {
    static final String DB_NAME = "solid_store.db";
    private static volatile DaoSession session;

    private StoreDbHelper() {
    }

    public static DaoSession session(Context context) {
        if (session == null) {
            synchronized (StoreDbHelper.class) {
                if (session == null) {
                    OpenHelper helper = new OpenHelper(context.getApplicationContext(), DB_NAME);
                    session = new DaoMaster(helper.getWritableDatabase()).newSession();
                }
            }
        }
        return session;
    }

    static class OpenHelper extends DaoMaster.OpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, null);
        }

        @Override
        public void onCreate(Database db) {
            DaoMaster.createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster.createAllTables(db, true);
        }
    }
}
