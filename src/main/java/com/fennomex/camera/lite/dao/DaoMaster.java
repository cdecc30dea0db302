package com.fennomex.camera.lite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.c.a.a.d_2;

public class DaoMaster extends org.c.a.b_2 {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.c.a.a.a_2 db, boolean ifNotExists) {
        // A new DAO needs an entry both here and in the constructor below.
        SolidMaterialBeanDao.createTable(db, ifNotExists);
        CustomStickerDao.createTable(db, ifNotExists);
        SolidRequestIntervalBeanDao.createTable(db, ifNotExists);
        SolidCategoryBeanDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends org.c.a.a.b_2 {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 11 must match the version in the DaoMaster constructor, so change
            // both together.
            super(context, name, factory, 11);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new d_2(db));
    }

    public DaoMaster(org.c.a.a.a_2 db) {
        super(db, 11);
        a(SolidMaterialBeanDao.class);
        a(CustomStickerDao.class);
        a(SolidRequestIntervalBeanDao.class);
        a(SolidCategoryBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, org.c.a.b.d_2.Session, c);
    }
}
