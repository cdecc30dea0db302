package org.c.a;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/** greenDAO's AbstractDaoMaster under the short names the generated DaoMasters use. */
public abstract class b_2 extends AbstractDaoMaster {
    /** The database. */
    protected final org.c.a.a.a_2 a;
    /** The registered DAO classes and their configurations. */
    protected final Map<Class<? extends a_2<?, ?>>, org.c.a.c.a_2> c = new HashMap<>();

    public b_2(org.c.a.a.a_2 db, int schemaVersion) {
        super(db, schemaVersion);
        this.a = db;
    }

    /** registerDaoClass */
    protected void a(Class<? extends a_2<?, ?>> daoClass) {
        c.put(daoClass, new org.c.a.c.a_2(new DaoConfig(a, daoClass)));
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newSession();
    }
}
