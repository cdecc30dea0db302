package org.c.a;

import org.greenrobot.greendao.Property;

/** greenDAO's Property under the short name the generated DAOs use. */
public class g_2 extends Property {

    public g_2(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
