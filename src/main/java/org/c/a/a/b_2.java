package org.c.a.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/** greenDAO's DatabaseOpenHelper under the short names the generated OpenHelpers use. */
public abstract class b_2 extends DatabaseOpenHelper {

    public b_2(Context context, String name, int version) {
        super(context, name, version);
    }

    public b_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** onCreate */
    public void a(a_2 db) {
    }

    /** onUpgrade */
    public void a(a_2 db, int oldVersion, int newVersion) {
    }

    /** getWritableDb */
    public a_2 a() {
        return (a_2) getWritableDb();
    }

    @Override
    protected Database wrap(SQLiteDatabase sqLiteDatabase) {
        return new d_2(sqLiteDatabase);
    }

    @Override
    public void onCreate(Database db) {
        a((a_2) db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        a((a_2) db, oldVersion, newVersion);
    }
}
