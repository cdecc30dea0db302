/*
 * Builds greenDAO sessions over one SQLite database at schema version 1, with PortraitBeanDao as
 * its only registered DAO. The constructor registers that DAO's config, createAllTables runs its
 * table DDL, and each new session works from a copy of that registered config.
 */
package com.fennomex.camera.lite.portrait.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	/**
	 * Registering here fills daoConfigMap, which the DaoSession constructor reads, so it must
	 * happen before newSession is called.
	 */
	public DaoMaster(Database db) {
		super(db, 1); // schema version
		registerDaoClass(PortraitBeanDao.class);
	}

	public static void createAllTables(Database db, boolean ifNotExists) {
		PortraitBeanDao.createTable(db, ifNotExists);
	}

	public static abstract class OpenHelper extends DatabaseOpenHelper {

		public OpenHelper(Context context, String name) {
			super(context, name, 1); // schema version
		}
	}

	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	/**
	 * The requested type is ignored, so every session gets Session identity scope.
	 */
	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return newSession();
	}

}
