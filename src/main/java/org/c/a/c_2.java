package org.c.a;

import org.greenrobot.greendao.AbstractDaoSession;

/** greenDAO's AbstractDaoSession under the short names the generated DaoSessions use. */
public class c_2 extends AbstractDaoSession {

    public c_2(org.c.a.a.a_2 db) {
        super(db);
    }

    /** registerDao */
    protected <T> void a(Class<T> entityClass, a_2<T, ?> dao) {
        registerDao(entityClass, dao);
    }
}
