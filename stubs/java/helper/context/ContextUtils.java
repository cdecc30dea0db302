// Stand-in for the company's helper library (helper.*) used by the update library: context validity check.
package helper.context;

import android.app.Activity;
import android.content.Context;

/**
 * A context is usable unless it is gone or a finishing or destroyed activity.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
