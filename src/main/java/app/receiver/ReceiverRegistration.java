/*
 * Lets Lua register one broadcast receiver at a time. register wraps a Lua function in a
 * ReceiverAdapter, takes the IntentFilter from an optional FilterAction, and replaces any receiver
 * this component registered before. unregister removes that receiver. The receiver field is the
 * only state, so calling register twice leaves only the second receiver active.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

/**
 * 注册receiver
 */
public class ReceiverRegistration extends BaseComponent {

    private BroadcastReceiver receiver;

    public ReceiverRegistration(Globals globals, LuaValue metatable, Varargs varargs) {
        super(globals, metatable, varargs);
    }

    /**
     * register
     */
    public LuaValue register(Varargs varargs) {
        IntentFilter intentFilter = null;
        // Argument 2 supplies a filter only when it is a FilterAction; anything else leaves the
        // filter null.
        final LuaValue filterAction = varargs.optvalue(2, null);
        if (filterAction instanceof FilterAction) {
            FilterAction fAction = (FilterAction) filterAction;
            intentFilter = fAction.getFilter();
        }
        LuaFunction receiverEvent = ArgUtils.getFunction(varargs, 3);
        // Unregistering first keeps at most one receiver per component. Without this step, the
        // earlier receiver would stay registered with no reference left to remove it.
        unregister();
        receiver = new ReceiverAdapter(this, receiverEvent);
        Log.v("XPC", "register  receiver=" + receiver);
        getContext().registerReceiver(receiver, intentFilter);
        return this;
    }

    /**
     * unregister
     */
    public LuaValue unregister() {
        Log.v("XPC", "unregister  receiver="+receiver);
        // The null check lets unregister run when nothing is registered, and clearing the field
        // turns a second call into a no-op.
        if (receiver != null && receiver instanceof BroadcastReceiver) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        return this;
    }
}
