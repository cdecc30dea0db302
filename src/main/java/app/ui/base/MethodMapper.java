package app.ui.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * The script methods of a component type. One instance is made per method name, with the name's
 * index as its opcode; a call from a script goes to invoke(opcode, target, args), the target
 * being the first argument (the component the method was called on).
 */
public class MethodMapper<U extends LuaValue> extends VarArgFunction {

    public List<String> getMethodNames() {
        return Collections.emptyList();
    }

    /** The parent's names followed by this class's own, so an index past the parent's is its own. */
    public List<String> appendMethodNames(String tag, List<String> superNames, String[] names) {
        List<String> result = new ArrayList<>(superNames);
        Collections.addAll(result, names);
        return result;
    }

    public Varargs invoke(int methodIdx, U target, Varargs args) {
        return LuaValue.NIL;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Varargs invoke(Varargs args) {
        return invoke(opcode, (U) args.arg1(), args);
    }
}
