/*
 * Creates and migrates the SQLite schema behind CreditDBProvider. A fresh database gets all five
 * tables inside one transaction. An existing database is moved forward from its stored version
 * through version-guarded steps that share a single transaction.
 */
package org.ellalor.credit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file ellalor_credit at schema version 7. Raising this number makes onUpgrade
 * run with the stored version as oldVersion.
 */
public class CreditDatabaseHelper extends SQLiteOpenHelper {

    public CreditDatabaseHelper(Context context) {
        super(context, "ellalor_credit", null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        TaskListTable.createTable(db);
        BehaviorsTable.createTable(db);
        ShareDataTable.createTable(db);
        GoodsTable.createTable(db);
        ActivesTable.createTable(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block below applies one version step. The blocks run in order, so an older database
        // passes through every later step. For example, a version 4 database runs the 5 and 6
        // blocks, and skips the 7 block because the version 6 rebuild already adds its column.
        if (newVersion > oldVersion) {
            // All upgrade steps share one transaction. If any statement throws, the exception is
            // caught, setTransactionSuccessful is skipped and endTransaction rolls every step
            // back.
            try {
                db.beginTransaction();
                // Adds the three counter columns that the later task_list definition includes.
                if (oldVersion < 2) {
                    db.execSQL("ALTER TABLE " + TaskListTable.NAME
                            + " ADD " + TaskListTable.FIELD_COMPLETE_NUM + " INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE " + TaskListTable.NAME
                            + " ADD " + TaskListTable.FIELD_LIMIT_NUM + " INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE " + TaskListTable.NAME
                            + " ADD " + TaskListTable.FIELD_UN_RECEIVE_SCORE + " INTEGER DEFAULT 0");
                }

                // Before version 3 there was no goods table, so it is created from the current
                // full definition, which already has the version 4 and 6 goods columns. That is
                // why those goods steps require oldVersion >= 3.
                if (oldVersion < 3) {
                    GoodsTable.createTable(db);
                }

                if (oldVersion >= 3 && oldVersion < 4) {
                    db.execSQL("ALTER TABLE " + GoodsTable.NAME
                            + " ADD " + GoodsTable.FIELD_IS_VIP + " INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE " + GoodsTable.NAME
                            + " ADD " + GoodsTable.FIELD_VALIDITY + " LONG DEFAULT 0");
                }

                if (oldVersion < 5) {
                    ActivesTable.createTable(db);
                }

                // Rebuilds task_list so it takes the current definition, including the
                // UNIQUE(task_id, task_type, _rpkt_id) constraint and the newer columns. The steps
                // are: rename the old table, recreate task_list, copy the rows back, then drop the
                // old copy.
                if (oldVersion < 6) {
                    db.execSQL("ALTER TABLE " + TaskListTable.NAME
                            + " RENAME TO temp_task_db");
                    TaskListTable.createTable(db);
                    // SELECT * maps columns by position, so the old table must have exactly these
                    // seventeen columns in this order. Columns left out of the list take their
                    // defaults or NULL.
                    db.execSQL("INSERT INTO " + TaskListTable.NAME + "("
                            + TaskListTable.FIELD_ID + ","
                            + TaskListTable.FIELD_TASK_ID + ","
                            + TaskListTable.FIELD_TASK_TYPE + ","
                            + TaskListTable.FIELD_TITLE + ","
                            + TaskListTable.FIELD_DESC + ","
                            + TaskListTable.FIELD_CREDIT + ","
                            + TaskListTable.FIELD_AUTO + ","
                            + TaskListTable.FIELD_IMG + ","
                            + TaskListTable.FIELD_COMPLETE + ","
                            + TaskListTable.FIELD_SORT + ","
                            + TaskListTable.FIELD_LIMIT + ","
                            + TaskListTable.FIELD_INTERVAL + ","
                            + TaskListTable.FIELD_STAMP + ","
                            + TaskListTable.FIELD_STAT + ","
                            + TaskListTable.FIELD_COMPLETE_NUM + ","
                            + TaskListTable.FIELD_LIMIT_NUM + ","
                            + TaskListTable.FIELD_UN_RECEIVE_SCORE + ")"
                            + " SELECT * FROM temp_task_db ");
                    db.execSQL("DROP TABLE temp_task_db");
                    // Goods tables from versions 3 to 5 lack these columns, while one created in
                    // the pre-3 step above already has them.
                    if (oldVersion >= 3) {
                        db.execSQL("ALTER TABLE " + GoodsTable.NAME
                                + " ADD " + GoodsTable.FILED_BOON + " INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE " + GoodsTable.NAME
                                + " ADD " + GoodsTable.FILED_CURRENCY + " INTEGER DEFAULT 0");
                        db.execSQL("ALTER TABLE " + GoodsTable.NAME
                                + " ADD " + GoodsTable.FIELD_CASH_SYMBOL + " TEXT");
                    }
                }
                // A task_list rebuilt in the version 6 step already has _cash_show, so only a
                // version 6 database adds it here.
                if (oldVersion >= 6 && oldVersion < 7) {
                    db.execSQL("ALTER TABLE " + TaskListTable.NAME
                            + " ADD " + TaskListTable.FIELD_CASH_SHOW + " TEXT");
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                db.endTransaction();
            }
        }
    }
}
