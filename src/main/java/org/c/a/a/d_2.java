package org.c.a.a;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/** greenDAO's StandardDatabase under the short name the generated code uses. */
public class d_2 extends StandardDatabase implements a_2 {

    public d_2(SQLiteDatabase db) {
        super(db);
    }
}
