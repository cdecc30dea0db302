package f.c.b;

import f.e.g_2;
import kotlin.reflect.KDeclarationContainer;

/** kotlin.jvm.internal.PropertyReference1Impl under its shortened name (second spelling). */
public class m extends kotlin.jvm.internal.PropertyReference1Impl implements g_2 {
    public m(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
