package com.fennomex.camera.lite.portrait.detect.db;

import android.content.Context;

import com.fennomex.camera.lite.portrait.dao.DaoMaster;

public class PortraitOpenHelper extends DaoMaster.OpenHelper {

    PortraitOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void a(org.c.a.a.a_2 db) {
        // There is no IF NOT EXISTS, so this fails if portrait_bean already exists.
        DaoMaster.createAllTables(db, false);
    }

    /**
     * Version changes leave the schema untouched.
     */
    @Override
    public void a(org.c.a.a.a_2 db, int oldVersion, int newVersion) {
        // do nothing
    }
}
