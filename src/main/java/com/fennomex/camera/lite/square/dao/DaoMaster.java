package com.fennomex.camera.lite.square.dao;

import android.content.Context;
import android.util.Log;

import org.c.a.b.d_2;

/**
 * Registers both DAOs and creates or drops their tables together.
 */
public class DaoMaster extends org.c.a.b_2 {

    /**
     * Raising this value runs the upgrade path. With DevOpenHelper, that wipes all stored missions
     * and artifacts.
     */
    public static final int SCHEMA_VERSION = 3;

    public DaoMaster(org.c.a.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up configs by these exact DAO classes. A DAO registered here but not
        // read there, or the reverse, breaks session creation.
        a(MissionDao.class);
        a(ArtifactDao.class);
    }

    public static void createAllTables(org.c.a.a.a_2 db, boolean ifNotExists) {
        MissionDao.createTable(db, ifNotExists);
        ArtifactDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.c.a.a.a_2 db, boolean ifExists) {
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

        /**
         * Every version change, up or down in number, drops all tables and recreates them empty.
         * No data is carried over.
         */
        @Override
        public void a(org.c.a.a.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            a(db);
        }
    }

    public static abstract class OpenHelper extends org.c.a.a.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void a(org.c.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here, so this must run only on a database that does not yet
            // have these tables.
            createAllTables(db, false);
        }
    }

    /**
     * Opens the database through a DevOpenHelper and returns a new session on it.
     */
    public static DaoSession createSession(Context context, String dbName) {
        // Uses DevOpenHelper, so any schema version change discards existing data in this
        // database.
        DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, dbName);
        org.c.a.a.a_2 db = helper.a();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        return session;
    }

    public DaoSession newSession() {
        return new DaoSession(a, d_2.Session, c);
    }

}
