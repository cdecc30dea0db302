package org.uma.tint;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints an activity's status bar: once enabled, the window draws the bar background and takes the
 * colour it is given.
 */
public class StatusBarTintHelper {

    private final Activity activity;
    private boolean tintEnabled;

    public StatusBarTintHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTintEnabled(boolean enabled) {
        tintEnabled = enabled;
        Window window = activity.getWindow();
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Throws Resources.NotFoundException for an unknown colour resource.
     */
    public void setTintColorRes(int colorRes) {
        if (tintEnabled) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
