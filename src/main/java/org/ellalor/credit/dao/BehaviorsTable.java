/*
 * Declares the behaviors table schema and the status values that CreditDBProvider uses to release
 * conflicting rows before each behaviors query.
 */
package org.ellalor.credit.dao;

import android.database.sqlite.SQLiteDatabase;

public class BehaviorsTable {

    public static final String NAME = "behaviors";

    public static final String FIELD_ID = "_id";

    public static final String FIELD_TASK_ID = "task_id";

    public static final String FIELD_EXTRA = "extra";

    public static final String FIELD_STAMP = "stamp";

    public static final String FIELD_TASK_TYPE = "task_type";

    public static final String FIELD_CREDIT = "credit";

    public static final String FIELD_ACHIEVE_TYPE = "achieve_type";

    public static final String FIELD_CSTAMP = "cstamp";

    public static final String FIELD_UNIQUE_ID = "unique_id";

    public static final String FIELD_STAT = "_stat";

    public static final int STAT_NORMAL = 0;

    /**
     * Rows in this state whose cstamp is at least MAX_CONFLICT minutes old, or later than now, are
     * set back to STAT_NORMAL by the provider before each behaviors query.
     */
    public static final int STAT_CONFLICT = 2;

    /**
     * Counted in minutes: the provider multiplies it by 60 * 1000, so 5 becomes 300000 ms.
     */
    public static final int MAX_CONFLICT = 5;

    public static void createTable(SQLiteDatabase db) {
        // unique_id is UNIQUE with no conflict clause, and the provider inserts with
        // CONFLICT_REPLACE, so a second row with the same unique_id replaces the first. SQLite
        // treats NULLs as distinct, so rows with a NULL unique_id do not collide.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FIELD_TASK_ID + " TEXT," +
                FIELD_EXTRA + " TEXT," +
                FIELD_STAMP + " INTEGER NOT NULL," +
                FIELD_TASK_TYPE + " INTEGER NOT NULL," +
                FIELD_CREDIT + " INTEGER DEFAULT 0," +
                FIELD_ACHIEVE_TYPE + " INTEGER DEFAULT 0," +
                FIELD_CSTAMP + " INTEGER NOT NULL DEFAULT 0," +
                FIELD_UNIQUE_ID + " TEXT UNIQUE," +
                FIELD_STAT + " INTEGER DEFAULT " + STAT_NORMAL + ");");
    }

}
