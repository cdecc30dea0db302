package org.c.a.a;

import org.greenrobot.greendao.database.Database;

/** greenDAO's Database under the short names the generated code uses. */
public interface a_2 extends Database {

    /** execSQL */
    default void a(String sql) {
        execSQL(sql);
    }
}
