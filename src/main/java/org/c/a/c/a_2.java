package org.c.a.c;

import org.c.a.b.d_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO's DaoConfig (a final class) held under the short name the generated code uses. */
public class a_2 implements Cloneable {
    public final DaoConfig config;

    public a_2(DaoConfig config) {
        this.config = config;
    }

    @Override
    public a_2 clone() {
        return new a_2(new DaoConfig(config));
    }

    /** initIdentityScope */
    public void a(d_2 type) {
        config.initIdentityScope(IdentityScopeType.valueOf(type.name()));
    }
}
