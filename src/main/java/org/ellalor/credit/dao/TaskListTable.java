/*
 * Holds the task_list schema. CreditDatabaseHelper uses createTable on first creation and to
 * rebuild older tables in the version 6 upgrade, which copies rows back by column position.
 */
package org.ellalor.credit.dao;

import android.database.sqlite.SQLiteDatabase;

public class TaskListTable {

    public final static String NAME = "task_list";

    public final static String FIELD_ID = "_id";

    public final static String FIELD_TASK_ID = "task_id";

    public final static String FIELD_TITLE = "title";

    public final static String FIELD_DESC = "desc";

    public final static String FIELD_TASK_TYPE = "task_type";

    public final static String FIELD_CREDIT = "credit";

    public final static String FIELD_AUTO = "auto";

    public final static String FIELD_IMG = "img";

    public final static String FIELD_COMPLETE = "complete";

    public final static String FIELD_SORT = "sort";

    /**
     * Defaults to -1 in the table definition, unlike the other counters, which default to 0.
     */
    public final static String FIELD_LIMIT = "_limit";

    public final static String FIELD_INTERVAL = "_interval";

    public final static String FIELD_STAMP = "stamp";

    public final static String FIELD_STAT = "_stat";

    public final static int STAT_ON = 1;

    public final static String FIELD_COMPLETE_NUM = "complete_num";

    public final static String FIELD_LIMIT_NUM = "limit_num";

    public final static String FIELD_UN_RECEIVE_SCORE = "un_ReceiveScore";

    public static final String FIELD_BOON = "_boon";

    public static final String FIELD_CURRENCY = "_currency";

    public static final String FIELD_rpkt_ID = "_rpkt_id";

    public static final String FIELD_CASH_SYMBOL = "_cash_symbol";

    public static final String FIELD_CASH_SHOW = "_cash_show";

    public static void createTable(SQLiteDatabase db) {
        // Uniqueness covers task_id, task_type and _rpkt_id together, with no ON CONFLICT clause,
        // so the provider's CONFLICT_REPLACE insert replaces a matching row. SQLite treats NULLs
        // as distinct, so rows with a NULL _rpkt_id never collide with each other. The column
        // order here differs from the upgrade's INSERT list, which names its columns explicitly.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FIELD_TASK_ID + " INTEGER," +
                FIELD_TITLE + " TEXT," +
                FIELD_DESC + " TEXT," +
                FIELD_TASK_TYPE + " INTEGER NOT NULL," +
                FIELD_CREDIT + " INTEGER DEFAULT 0," +
                FIELD_AUTO + " INTEGER DEFAULT 0," +
                FIELD_IMG + " TEXT," +
                FIELD_COMPLETE + " INTEGER DEFAULT 0," +
                FIELD_SORT + " INTEGER DEFAULT 0," +
                FIELD_LIMIT + " INTEGER DEFAULT -1," +
                FIELD_INTERVAL + " INTEGER DEFAULT 0," +
                FIELD_STAMP + " INTEGER NOT NULL," +
                FIELD_STAT + " INTEGER DEFAULT " + STAT_ON + "," +
                FIELD_COMPLETE_NUM + " INTEGER DEFAULT 0," +
                FIELD_LIMIT_NUM + " INTEGER DEFAULT 0," +
                FIELD_UN_RECEIVE_SCORE + " INTEGER DEFAULT 0," +
                FIELD_BOON + " LONG DEFAULT 0," +
                FIELD_CURRENCY + " INTEGER DEFAULT 0," +
                FIELD_rpkt_ID + " TEXT," +
                FIELD_CASH_SYMBOL + " TEXT," +
                FIELD_CASH_SHOW + " TEXT," +
                "UNIQUE(" + FIELD_TASK_ID + "," + FIELD_TASK_TYPE + "," + FIELD_rpkt_ID + "));");
    }

}
