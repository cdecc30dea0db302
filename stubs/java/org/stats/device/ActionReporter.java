// Stand-in for the device stats library (org.stats.device): counts each reported action by key and
// value in the app's preferences, where the library would queue it for its stats upload.
package org.stats.device;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActionReporter {

    private ActionReporter() {
    }

    public static void report(Context context, String action, int value) {
        SharedPreferences prefs = context.getSharedPreferences("stats_actions", Context.MODE_PRIVATE);
        String key = action + "_" + value;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
