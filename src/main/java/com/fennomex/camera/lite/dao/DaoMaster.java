/*
 * Builds the greenDAO entry point for a database of four tables at schema version 11.
 * createAllTables issues each table's CREATE statement, and the constructors register the four DAO
 * classes so their configs land in daoConfigMap. newSession turns that map into a DaoSession, so a
 * DaoMaster must exist before any session.
 */
package com.fennomex.camera.lite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped instead of failing, so the
        // call can run against an existing database.
        SolidMaterialBeanDao.createTable(db, ifNotExists);
        CustomStickerDao.createTable(db, ifNotExists);
        SolidRequestIntervalBeanDao.createTable(db, ifNotExists);
        SolidCategoryBeanDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // 11 is the schema version handed to the platform open helper; it has to equal the
            // version passed in the DaoMaster constructor.
            super(context, name, factory, 11);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database type so both constructors take the
        // same path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, 11);
        // Registering a DAO class puts its config into daoConfigMap, where DaoSession looks it up;
        // a DAO not registered here cannot be built by a session.
        registerDaoClass(SolidMaterialBeanDao.class);
        registerDaoClass(CustomStickerDao.class);
        registerDaoClass(SolidRequestIntervalBeanDao.class);
        registerDaoClass(SolidCategoryBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope means loading the same row twice in one session gives back the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The requested type is not used, so every session from this master uses Session scope.
        return newSession();
    }
}
