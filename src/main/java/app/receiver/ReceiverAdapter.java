/*
 * BroadcastReceiver that passes each broadcast it receives to one Lua function, with the context
 * and intent as arguments, both coerced to Lua values.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.LuaValue;

class ReceiverAdapter extends BroadcastReceiver {
    final ReceiverRegistration owner;
    final LuaValue target;

    ReceiverAdapter(ReceiverRegistration parent, LuaValue event) {
        this.owner = parent;
        this.target = event;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("XPC", "register  receionReceivever=");
        // The Lua function runs synchronously inside onReceive, on the thread that delivers the
        // broadcast.
        ArgUtils.callFunction(target, CoerceJavaToLua.coerce(context), CoerceJavaToLua.coerce(intent));
    }
}
