/*
 * Defines the actives table's name, column names and CREATE statement; CreditDatabaseHelper calls
 * createTable on first creation and when upgrading a database older than version 5.
 */
package org.ellalor.credit.dao;

import android.database.sqlite.SQLiteDatabase;

public class ActivesTable {

    public static final String NAME = "actives";

    public static final String FIELD_ID = "_id";

    public static final String FIELD_ACTIVES_ID = "actives_id";

    public static final String FIELD_GOODS_TYPE = "goods_type";

    public static final String FIELD_NAME = "name";

    public static final String FIELD_IKON_URL = "ikon_url";

    public static final String FIELD_URL = "url";

    public static final String FIELD_NAME_RES = "name_res";

    public static final String FIELD_IKON_RES = "ikon_res";

    public static void createTable(SQLiteDatabase db) {
        // The UNIQUE clause on actives_id with ON CONFLICT REPLACE means inserting an existing
        // actives_id deletes the old row and stores the new one. IF NOT EXISTS lets this run again
        // on an existing table without error.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FIELD_ACTIVES_ID + " INTEGER NOT NULL," +
                FIELD_GOODS_TYPE + " TEXT," +
                FIELD_NAME + " TEXT," +
                FIELD_IKON_URL + " TEXT," +
                FIELD_URL + " TEXT," +
                FIELD_NAME_RES + " TEXT," +
                FIELD_IKON_RES + " TEXT," +
                "UNIQUE(" + FIELD_ACTIVES_ID + ") ON CONFLICT REPLACE);");
    }

}
