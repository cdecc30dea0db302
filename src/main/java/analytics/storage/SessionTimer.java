package analytics.storage;

import android.content.Context;
import android.os.Looper;

import org.zenlatec.analytics.util.Preferences;

/**
 * The dispatcher's session: a new one starts after a long pause (reset) and the scene last active
 * is kept with its time (update), on the dispatcher's thread.
 */
public final class SessionTimer {
    private SessionTimer() {
    }

    public static void init(Context context, Looper looper) {
        if (Preferences.getLong("session_start", 0L) == 0L) {
            reset();
        }
    }

    public static void reset() {
        Preferences.setLong("session_start", System.currentTimeMillis());
        Preferences.setString("session_scene", "");
    }

    public static void update(String scene) {
        Preferences.setString("session_scene", scene != null ? scene : "");
        Preferences.setLong("session_update", System.currentTimeMillis());
    }
}
