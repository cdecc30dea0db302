package app.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.j_2;
import org.e.a.s;

/**
 * 注册receiver
 */
public class ReceiverRegistration extends BaseComponent {

    /**
     * Only the latest receiver is kept, and unregister acts on that one alone.
     */
    private BroadcastReceiver receiver;

    public ReceiverRegistration(b_2 globals, s metatable, A varargs) {
        super(globals, metatable, varargs);
    }

    /**
     * register
     */
    public s register(A varargs) {
        // If the second argument is not a FilterAction, this stays null and is registered as is.
        IntentFilter intentFilter = null;
        final s filterAction = varargs.a(2, (s)null);
        if (filterAction instanceof FilterAction) {
            FilterAction fAction = (FilterAction) filterAction;
            intentFilter = fAction.getFilter();
        }
        // Reads the handler from the third argument.
        j_2 receiverEvent = ArgUtils.getFunction(varargs, 3);
        receiver = new ReceiverAdapter(this, receiverEvent);
        Log.v("XPC", "register  receiver=" + receiver);
        getContext().registerReceiver(receiver, intentFilter);
        return this;
    }

    /**
     * unregister
     */
    public s unregister() {
        Log.v("XPC", "unregister  receiver="+receiver);
        // Clearing the field afterwards makes repeated unregister calls do nothing.
        if (receiver != null && receiver instanceof BroadcastReceiver) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        return this;
    }
}
