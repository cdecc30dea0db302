package app.ui.methods;

import app.ads.ToastView;
import app.ui.base.MethodMapper;
import app.util.ValueUtils;

import java.util.List;

import org.e.a.A;

/**
 * Holds a single entry, "show", at offset 0.
 */
public class ToastMethodMapper<U extends ToastView>
        extends MethodMapper<U> {


    private static final String[] methodNames = new String[]{
            /*First 0 method*/"show",
    };

    @Override
    public List<String> getMethodNames() {
        return appendMethodNames("UIToastMethodMapper",
                super.getMethodNames(), methodNames);
    }

    @Override
    public A invoke(int methodIdx, U target, A args) {
        // Any offset other than 0 goes to the superclass.
        int offset = methodIdx - super.getMethodNames().size();
        switch (offset) {
            case 0:
                return show(target, args);
        }
        return super.invoke(methodIdx, target, args);
    }

    @Deprecated
    public org.e.a.s show(U target, A args) {
        target.show(ValueUtils.asString(args.a(2, org.e.a.s.b)));
        return target;
    }
}
