/*
 * Holds the goods table schema used by CreditDatabaseHelper and CreditDBProvider. createTable
 * builds the latest full shape, while the helper's upgrade steps add is_vip, validity, _boon,
 * _currency and _cash_symbol to older tables.
 */
package org.ellalor.credit.dao;

import android.database.sqlite.SQLiteDatabase;

public class GoodsTable {

    public static final String NAME = "goods";

    public static final String FIELD_ID = "_id";

    public static final String FIELD_GOODS_ID = "goods_id";

    public static final String FIELD_GOODS_TYPE = "goods_type";

    public static final String FIELD_NAME = "name";

    public static final String FIELD_SCORE = "score";

    public static final String FIELD_GOODS_DESC = "goods_desc";

    public static final String FIELD_GOODS_IMG = "goods_img";

    public static final String FIELD_GOODS_TAG = "goods_tag";

    public static final String FIELD_ORI_SCORE = "ori_score";

    public static final String FIELD_GOODS_SOLD = "goods_sold";

    public static final String FIELD_GOODS_LEFT_NUM = "left_num";

    public static final String FIELD_IS_VIP = "is_vip";

    public static final String FIELD_VALIDITY = "validity";

    public static final String FILED_BOON = "_boon";

    public static final String FILED_CURRENCY = "_currency";

    public static final String FIELD_CASH_SYMBOL = "_cash_symbol";

    public static void createTable(SQLiteDatabase db) {
        // goods_id is UNIQUE with ON CONFLICT REPLACE, so saving an existing goods_id deletes the
        // earlier row and inserts a new one, which gets a new _id. validity is declared LONG,
        // which gives it numeric affinity in SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FIELD_GOODS_ID + " INTEGER NOT NULL," +
                FIELD_GOODS_TYPE + " TEXT," +
                FIELD_NAME + " TEXT," +
                FIELD_SCORE + " INTEGER NOT NULL," +
                FIELD_GOODS_DESC + " TEXT," +
                FIELD_GOODS_IMG + " TEXT," +
                FIELD_GOODS_TAG + " TEXT," +
                FIELD_ORI_SCORE + " INTEGER," +
                FIELD_GOODS_SOLD + " INTEGER," +
                FIELD_GOODS_LEFT_NUM + " INTEGER," +
                FIELD_IS_VIP + " INTEGER," +
                FIELD_VALIDITY + " LONG," +
                FILED_CURRENCY + " INTEGER DEFAULT 0," +
                FILED_BOON + " INTEGER DEFAULT 0," +
                FIELD_CASH_SYMBOL + " TEXT," +
                "UNIQUE(" + FIELD_GOODS_ID + ") ON CONFLICT REPLACE);");
    }

}
