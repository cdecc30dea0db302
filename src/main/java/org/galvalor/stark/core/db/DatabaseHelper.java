/*
 * Creates the local SQLite database and its two tables when it is first opened through
 * SQLiteOpenHelper. Each table has an autoincrement id plus a unique, non-null text key, so
 * inserting a row whose key already exists fails under the UNIQUE constraint.
 */
package org.galvalor.stark.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // 数据库名
    private static final String DATABASE_NAME = "stark_common";

    // 数据库版本号
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any SQL error is swallowed here, so a failed creation leaves the database without the
        // tables and nothing reaches the caller.
        try {
            String originTableSql = "CREATE TABLE if not exists STK_O_E" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "o_id TEXT UNIQUE NOT NULL," +
                    "o_l TEXT," +
                    "o_d TEXT ," +
                    "o_iu TEXT ," +
                    "o_bu TEXT ," +
                    "o_s TEXT NOT NULL," +
                    "o_t TEXT NOT NULL," +
                    "o_c TEXT " +
                    ")";

            String uaTableSql = "CREATE TABLE if not exists STK_T_U_R" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "t_u TEXT UNIQUE NOT NULL," +
                    "t_u_r_c INTEGER DEFAULT 0," +
                    "t_u_f_t TEXT NOT NULL," +
                    "t_u_r_t TEXT NOT NULL)";

            // Because both statements use "if not exists", running them again on an existing
            // database does nothing, which is what lets onUpgrade reuse this method.
            db.execSQL(originTableSql);
            db.execSQL(uaTableSql);
        } catch (Exception e) {
        }
    }

    /**
     * Raising DATABASE_VERSION runs this; a table that already exists keeps its old columns, so a
     * column change needs its own ALTER statement.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 升级时只补建不存在的表
        onCreate(db);
    }
}
