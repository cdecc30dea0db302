/*
 * Keeps one process-wide DaoSession over the database named "portrait-db", which is opened
 * writable the first time getInstance is called.
 */
package com.fennomex.camera.lite.portrait.detect.db;

import android.content.Context;

import com.fennomex.camera.lite.portrait.dao.DaoMaster;
import com.fennomex.camera.lite.portrait.dao.DaoSession;

public class PortraitDbManager {
    private static volatile PortraitDbManager instance;
    private DaoSession daoSession;

    private PortraitDbManager(Context context) {
        initDaoSession(context);
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance. Only the first
     * caller's context is used; contexts passed on later calls are ignored.
     */
    public static PortraitDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PortraitDbManager.class) {
                if (instance == null) {
                    instance = new PortraitDbManager(context);
                }
            }
        }
        return instance;
    }

    private void initDaoSession(Context context) {
        PortraitOpenHelper openHelper = new PortraitOpenHelper(context, "portrait-db");
        // Opening the writable database here runs PortraitOpenHelper.onCreate when the database is
        // new.
        DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
