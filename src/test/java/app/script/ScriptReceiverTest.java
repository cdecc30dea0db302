package app.script;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import app.receiver.FilterAction;
import app.receiver.ReceiverRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A script builds an intent filter and registers a function for it; the broadcast reaches the
 * function with the context and the intent, and after unregister it no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptReceiverTest {

    @Test
    public void scriptFunctionReceivesItsBroadcastUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        Globals globals = LuaBinding.newGlobals();
        globals.set("filter", new FilterAction<IntentFilter>(new IntentFilter(), globals,
                LuaBinding.metatableOfMethods(FilterAction.class), LuaValue.NONE));
        globals.set("receiver", new ReceiverRegistration(globals,
                LuaBinding.metatableOfMethods(ReceiverRegistration.class), LuaValue.NONE));

        globals.load("received = {}\n"
                + "filter:addAction2('app.script.PING')\n"
                + "receiver:register(filter, function(context, intent)\n"
                + "  received[#received + 1] = intent:getStringExtra('word')\n"
                + "end)\n", "receiver.lua").call();

        app.sendBroadcast(new Intent("app.script.PING").setPackage(app.getPackageName()).putExtra("word", "first"));
        app.sendBroadcast(new Intent("app.script.OTHER").setPackage(app.getPackageName()).putExtra("word", "other"));
        ShadowLooper.idleMainLooper();
        globals.load("receiver:unregister()", "unregister.lua").call();
        app.sendBroadcast(new Intent("app.script.PING").setPackage(app.getPackageName()).putExtra("word", "late"));
        ShadowLooper.idleMainLooper();

        LuaValue received = globals.get("received");
        assertEquals(1, received.length());
        assertEquals("first", received.get(1).tojstring());
    }

    @Test
    public void registeringAgainLeavesNoReceiverBehindUnregister() {
        Application app = RuntimeEnvironment.getApplication();
        Globals globals = LuaBinding.newGlobals();
        globals.set("filter", new FilterAction<IntentFilter>(new IntentFilter(), globals,
                LuaBinding.metatableOfMethods(FilterAction.class), LuaValue.NONE));
        globals.set("receiver", new ReceiverRegistration(globals,
                LuaBinding.metatableOfMethods(ReceiverRegistration.class), LuaValue.NONE));

        globals.load("received = 0\n"
                + "filter:addAction2('app.script.PING')\n"
                + "receiver:register(filter, function() received = received + 1 end)\n"
                + "receiver:register(filter, function() received = received + 1 end)\n"
                + "receiver:unregister()\n", "receiver.lua").call();
        app.sendBroadcast(new Intent("app.script.PING").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertEquals(0, globals.get("received").toint());
    }
}
