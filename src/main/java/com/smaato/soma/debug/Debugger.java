// Stand-in for the Smaato SOMA SDK (com.smaato.soma.debug.Debugger): writes log lines to the device log.
package com.smaato.soma.debug;

import android.util.Log;

public class Debugger {
    public static void showLog(LogMessage message) {
        if (message.category == DebugCategory.ERROR) {
            Log.e(message.tag, String.valueOf(message.message));
        } else {
            Log.d(message.tag, String.valueOf(message.message));
        }
    }
}
