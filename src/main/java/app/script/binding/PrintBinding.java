package app.script.binding;

import app.ads.BaseMediaComponent;
import app.components.BaseComponent;
import app.util.LogUtils;

import org.e.a.A;
import org.e.a.b.o;
import org.e.a.s;

/**
 * Registers a script function "printLV" that writes a tab-joined line to the log.
 */
public class PrintBinding {

    org.e.a.b.a_2 globals;
    org.e.a.b_2 environment;

    public PrintBinding(org.e.a.b.a_2 globals, org.e.a.b_2 environment){
        this.globals = globals;
        this.environment = environment;
    }

    public void register(s table){
        table.a("printLV", new printLV(globals));
    }

    final class printLV extends o {
        final org.e.a.b.a_2 globals;
        printLV(org.e.a.b.a_2 globals) { this.globals = globals; }

        @Override
        public final A a(A args) {
            StringBuffer buffer = new StringBuffer();
            // Arguments are numbered from 1 to args.j() inclusive; with no arguments the loop
            // never runs and an empty line is logged.
            for ( int i=1, n=args.j(); i<=n; i++ ) {
                // The tab goes between arguments, never before the first.
                if ( i>1 ) buffer.append('\t');
                // component arguments are skipped, other arguments are only read
                if (!(args.c(i) instanceof BaseMediaComponent) && !(args.c(i) instanceof BaseComponent)) {
                    args.c(i);
                }
            }
            LogUtils.log(buffer);
            return s.e;
        }
    }
}
