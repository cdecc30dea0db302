package org.ellalor.account.core.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Account rows ("ac_*" columns) behind content://&lt;package&gt;.account.provider/account. Status 4
 * marks the logged-in account.
 */
public class DbProvider extends ContentProvider {
    static final String DB_NAME = "ellalor_account";
    static final int DB_VERSION = 1;
    static final String TABLE = "account";

    /**
     * Cached answer of AccountSession.isLoggedIn; null means unknown.
     */
    public static volatile Boolean loginState;

    private SQLiteOpenHelper helper;

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".account.provider";
    }

    public static Uri getAccountUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/" + TABLE);
    }

    @Override
    public boolean onCreate() {
        helper = new AccountDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        loginState = null;
        getContext().getContentResolver().notifyChange(uri, null);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        loginState = null;
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        loginState = null;
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    static class AccountDbHelper extends SQLiteOpenHelper {

        AccountDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " ac_supa_no TEXT, ac_uid TEXT, ac_login_type INTEGER, ac_nickname TEXT,"
                    + " ac_picture_url TEXT, ac_bg_picture_url TEXT, ac_accesstoken TEXT, ac_status INTEGER,"
                    + " ac_session_status INTEGER, ac_sid TEXT, ac_source_app TEXT, ac_identity TEXT,"
                    + " ac_servertime INTEGER, ac_random TEXT, ac_vtoken TEXT, ac_email TEXT,"
                    + " ac_client_cer TEXT, ac_server_cer TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
