/*
 * Exposes a ToastView to Lua with a single method, show, listed after the superclass's names.
 * invoke runs it at offset 0 and passes every other index to the superclass.
 */
package app.ui.methods;

import app.ads.ToastView;
import app.ui.base.MethodMapper;
import app.util.ValueUtils;

import java.util.List;

import org.luaj.vm2.Varargs;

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
    public Varargs invoke(int methodIdx, U target, Varargs args) {
        int offset = methodIdx - super.getMethodNames().size();
        switch (offset) {
            case 0:
                return show(target, args);
        }
        return super.invoke(methodIdx, target, args);
    }

    @Deprecated
    public org.luaj.vm2.LuaValue show(U target, Varargs args) {
        target.show(ValueUtils.asString(args.optvalue(2, org.luaj.vm2.LuaValue.NIL)));
        return target;
    }
}
