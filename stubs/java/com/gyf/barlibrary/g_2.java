// Stand-in for the ImmersionBar library (com.gyf.barlibrary, not served): only the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** ImmersionBar under the short names BaseActivity calls: with(activity), init(), destroy(), getStatusBarHeight(activity). */
public class g_2 {
    private Activity activity;

    private g_2(Activity activity) {
        this.activity = activity;
    }

    /** with: the bar of this activity's window. */
    public static g_2 b(Activity activity) {
        return new g_2(activity);
    }

    /** init: lays the content out under a transparent status bar. */
    public void b() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** destroy: lets go of the activity. */
    public void a() {
        activity = null;
    }

    /** getStatusBarHeight in pixels, from the system's dimension. */
    public static int a(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
