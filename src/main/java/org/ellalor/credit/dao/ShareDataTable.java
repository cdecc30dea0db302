/*
 * Defines the key/value share_data table, which CreditDBProvider mirrors in an in-memory map.
 */
package org.ellalor.credit.dao;

import android.database.sqlite.SQLiteDatabase;

public class ShareDataTable {

    public static final String NAME = "share_data";

    public static final String FIELD_SHARE_KEY = "share_key";

    public static final String FIELD_SHARE_VALUE = "share_value";

    public static void createTable(SQLiteDatabase db) {
        // share_key is UNIQUE, so the provider's CONFLICT_REPLACE insert with an existing key
        // replaces that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                FIELD_SHARE_KEY + " TEXT UNIQUE," +
                FIELD_SHARE_VALUE + " TEXT);");
    }

}
