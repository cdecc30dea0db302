package app.sdk.base;

import android.content.Context;

import app.core.lua.bridge.base.BaseComponent;
import app.sdk.resource.ResourceFinder;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;

/**
 * A script module: a table of functions, made for the globals of one script.
 */
public class BaseModule extends LuaTable {

    private final Globals globals;
    private ResourceFinder resourceFinder;

    public BaseModule(Globals globals, LuaValue metatable) {
        this.globals = globals;
        if (metatable != null && !metatable.isnil()) {
            setmetatable(metatable);
        }
    }

    public Globals getGlobals() {
        return globals;
    }

    public Context getContext() {
        return BaseComponent.currentApplication();
    }

    /** The script files of the app, in its own files folder. */
    public ResourceFinder getResourceFinder() {
        if (resourceFinder == null) {
            resourceFinder = new ResourceFinder(getContext());
        }
        return resourceFinder;
    }
}
