package org.teltabex.xrg.action;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, per startup action, when it was last broadcast and how often ("xrg_actions" preferences).
 */
public final class ActionRecorder {
    private static final String PREFS = "xrg_actions";

    private ActionRecorder() {
    }

    public static void record(Context context, String action) {
        if (context == null || action == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit()
                .putLong(action + "_time", System.currentTimeMillis())
                .putInt(action + "_count", sp.getInt(action + "_count", 0) + 1)
                .apply();
    }
}
