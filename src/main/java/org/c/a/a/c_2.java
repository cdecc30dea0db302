package org.c.a.a;

import org.greenrobot.greendao.database.DatabaseStatement;

/** greenDAO's DatabaseStatement under the short names the generated DAOs bind with. */
public class c_2 {
    private final DatabaseStatement statement;

    public c_2(DatabaseStatement statement) {
        this.statement = statement;
    }

    /** clearBindings */
    public void c() {
        statement.clearBindings();
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindString */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** bindDouble */
    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }
}
