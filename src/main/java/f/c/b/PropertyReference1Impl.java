package f.c.b;

import f.e.KProperty;
import kotlin.reflect.KDeclarationContainer;

/** kotlin.jvm.internal.PropertyReference1Impl under its shortened name. */
public class PropertyReference1Impl extends kotlin.jvm.internal.PropertyReference1Impl implements KProperty {
    public PropertyReference1Impl(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
