package app.core.lua.bridge.base;

import android.content.Context;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * A script-side object: userdata that wraps a Java instance (or itself), with the metatable that
 * holds its methods.
 */
public class BaseComponent extends LuaUserdata {

    public BaseComponent(Globals globals, LuaValue metatable, Varargs varargs) {
        this(null, globals, metatable, varargs);
    }

    public BaseComponent(Object instance, Globals globals, LuaValue metatable, Varargs varargs) {
        super(instance, metatable);
        if (instance == null) {
            m_instance = this;
        }
    }

    public Object getWrapped() {
        return userdata();
    }

    /** Scripts run in the app's process; components reach the system through its Application. */
    public Context getContext() {
        return currentApplication();
    }

    /** The running process's Application, asked of the framework on each call. */
    public static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no current application", e);
        }
    }
}
