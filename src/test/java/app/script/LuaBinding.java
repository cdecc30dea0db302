package app.script;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.script.loader.ScriptLoader;
import app.ui.base.MethodMapper;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

/**
 * Nothing in the app registers its script components, so the tests do what the LuaView host
 * would: globals with the app's ScriptLoader, and a metatable per component type whose methods
 * come from its method mapper (one mapper instance per name, the name's index as opcode) or,
 * for the types that have none, from its public methods.
 */
final class LuaBinding {

    private LuaBinding() {
    }

    static Globals newGlobals() {
        Globals globals = JsePlatform.standardGlobals();
        ScriptLoader.install(globals);
        return globals;
    }

    static LuaTable metatableOf(Class<? extends MethodMapper> mapperClass) throws Exception {
        List<String> names = mapperClass.getDeclaredConstructor().newInstance().getMethodNames();
        Field opcode = LibFunction.class.getDeclaredField("opcode");
        Field name = LibFunction.class.getDeclaredField("name");
        opcode.setAccessible(true);
        name.setAccessible(true);
        LuaTable methods = new LuaTable();
        for (int i = 0; i < names.size(); i++) {
            MethodMapper<?> function = mapperClass.getDeclaredConstructor().newInstance();
            opcode.setInt(function, i);
            name.set(function, names.get(i));
            methods.set(names.get(i), function);
        }
        LuaTable metatable = new LuaTable();
        metatable.set(LuaValue.INDEX, methods);
        return metatable;
    }

    static LuaTable metatableOfMethods(Class<?> componentClass) {
        LuaTable methods = new LuaTable();
        for (final Method method : componentClass.getDeclaredMethods()) {
            final Class<?>[] params = method.getParameterTypes();
            boolean takesArgs = params.length == 1 && params[0] == Varargs.class;
            boolean takesFunctions = params.length == 1 && params[0] == List.class;
            if (!Modifier.isPublic(method.getModifiers()) || !(takesArgs || takesFunctions || params.length == 0)) {
                continue;
            }
            methods.set(method.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    try {
                        Object self = args.arg1();
                        Object result;
                        if (params.length == 0) {
                            result = method.invoke(self);
                        } else if (params[0] == List.class) {
                            List<LuaFunction> functions = new ArrayList<>();
                            for (int i = 2; i <= args.narg(); i++) {
                                if (args.isfunction(i)) {
                                    functions.add(args.checkfunction(i));
                                }
                            }
                            result = method.invoke(self, functions);
                        } else {
                            result = method.invoke(self, args);
                        }
                        return CoerceJavaToLua.coerce(result);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        LuaTable metatable = new LuaTable();
        metatable.set(LuaValue.INDEX, methods);
        return metatable;
    }
}
