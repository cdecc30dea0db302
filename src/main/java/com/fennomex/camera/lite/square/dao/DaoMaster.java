/*
 * Creates and drops the mission and artifact tables and opens sessions on the database that holds
 * them. The open helpers run table creation on a fresh database and drop-and-recreate when
 * SCHEMA_VERSION rises. createSession ties it together: it opens a writable database, wraps it in
 * a DaoMaster and returns a new DaoSession.
 */
package com.fennomex.camera.lite.square.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 3;

    /**
     * Registering both DAO classes fills daoConfigMap, which each DaoSession clones from; a DAO
     * not registered here has no config for the session to find.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MissionDao.class);
        registerDaoClass(ArtifactDao.class);
    }

    /**
     * With ifNotExists false, a table that already exists makes the statement fail, so false only
     * suits an empty database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MissionDao.createTable(db, ifNotExists);
        ArtifactDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MissionDao.dropTable(db, ifExists);
        ArtifactDao.dropTable(db, ifExists);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only when the database has no schema yet, so creating without IF NOT
            // EXISTS is expected to succeed here.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Opens the database through a DevOpenHelper and returns a new session on it.
     */
    public static DaoSession createSession(Context context, String dbName) {
        // Each call builds a new helper and DaoMaster; getWritableDb creates or upgrades the
        // schema on first open.
        DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, dbName);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        return session;
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The requested type is ignored, so every session uses IdentityScopeType.Session.
        return newSession();
    }

}
