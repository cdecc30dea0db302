package app.script.binding;

import app.ads.BaseMediaComponent;
import app.core.lua.bridge.base.BaseComponent;
import app.util.LogUtils;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.LuaValue;

/**
 * Registers a script function "printLV" that writes a tab-joined line to the log.
 */
public class PrintBinding {

    org.luaj.vm2.lib.BaseLib globals;
    org.luaj.vm2.Globals environment;

    public PrintBinding(org.luaj.vm2.lib.BaseLib globals, org.luaj.vm2.Globals environment){
        this.globals = globals;
        this.environment = environment;
    }

    public void register(LuaValue table){
        table.set("printLV", new printLV(globals));
    }

    final class printLV extends VarArgFunction {
        final org.luaj.vm2.lib.BaseLib globals;
        printLV(org.luaj.vm2.lib.BaseLib globals) { this.globals = globals; }

        @Override
        public final Varargs invoke(Varargs args) {
            StringBuffer buffer = new StringBuffer();
            // Arguments are numbered from 1 to args.narg() inclusive; with no arguments the loop
            // never runs and an empty line is logged.
            for ( int i=1, n=args.narg(); i<=n; i++ ) {
                // The tab goes between arguments, never before the first.
                if ( i>1 ) buffer.append('\t');
                // component arguments are skipped, other arguments are appended as text
                if (!(args.arg(i) instanceof BaseMediaComponent) && !(args.arg(i) instanceof BaseComponent)) {
                    buffer.append(args.arg(i).tojstring());
                }
            }
            LogUtils.log(buffer);
            return LuaValue.NONE;
        }
    }
}
