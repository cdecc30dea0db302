package app.ads;

import android.widget.Toast;

import app.core.lua.bridge.base.BaseComponent;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/** Shows short messages from a script. */
public class ToastView extends BaseComponent {

    public ToastView(Globals globals, LuaValue metatable, Varargs args) {
        super(globals, metatable, args);
    }

    public void show(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
