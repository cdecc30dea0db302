package app.util;

import android.util.Log;

/** The scripts' log. */
public final class LogUtils {

    private static final String TAG = "LuaScript";

    private LogUtils() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
