/*
 * Opens the portrait database at schema version 1 and creates its tables when the database is
 * first made.
 */
package com.fennomex.camera.lite.portrait.detect.db;

import android.content.Context;

import com.fennomex.camera.lite.portrait.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class PortraitOpenHelper extends DaoMaster.OpenHelper {

    PortraitOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // A plain CREATE is used because onCreate runs only for a newly created database.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // do nothing
    }
}
