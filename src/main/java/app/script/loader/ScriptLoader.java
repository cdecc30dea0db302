package app.script.loader;

import org.e.a.b_2;
import org.e.a.j_2;
import org.e.a.s;
import org.e.a.w;

public class ScriptLoader implements b_2.Loader {

    public static final ScriptLoader instance = new ScriptLoader();

    /**
     * Replaces whatever loader env.aa held with the shared instance.
     */
    public static final void install(b_2 env){
        env.aa = instance;
    }

    @Override
    public j_2 a(w poolRequester, String name, s env) {
        return null;
    }
}
