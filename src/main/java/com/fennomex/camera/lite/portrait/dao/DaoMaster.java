package com.fennomex.camera.lite.portrait.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.c.a.a.d_2;

public class DaoMaster extends org.c.a.b_2 {

	public DaoMaster(SQLiteDatabase db) {
		this(new d_2(db));
	}

	public DaoMaster(org.c.a.a.a_2 db) {
		// Must equal the version passed in OpenHelper below; both are 1.
		super(db, 1); // schema version
		a(PortraitBeanDao.class);
	}

	/**
	 * A new DAO's createTable call has to be added here too.
	 */
	public static void createAllTables(org.c.a.a.a_2 db, boolean ifNotExists) {
		PortraitBeanDao.createTable(db, ifNotExists);
	}

	public static abstract class OpenHelper extends org.c.a.a.b_2 {

		public OpenHelper(Context context, String name) {
			super(context, name, 1); // schema version
		}
	}

	public DaoSession newSession() {
		return new DaoSession(a, org.c.a.b.d_2.Session, c);
	}

}
