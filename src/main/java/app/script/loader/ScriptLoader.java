/*
 * Stateless LuaJ loader. install points a Globals at the shared instance; load then wraps each
 * compiled Prototype in a new LuaClosure bound to the given environment and ignores the chunk
 * name.
 */
package app.script.loader;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaClosure;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Prototype;

public class ScriptLoader implements Globals.Loader {

    public static final ScriptLoader instance = new ScriptLoader();

    /**
     * Replaces whatever loader env.loader held with the shared instance.
     */
    public static final void install(Globals env){
        env.loader = instance;
    }

    @Override
    public LuaFunction load(Prototype poolRequester, String name, LuaValue env) {
        return new LuaClosure(poolRequester, env);
    }
}
