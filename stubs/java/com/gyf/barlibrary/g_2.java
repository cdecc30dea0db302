// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, the shortened name g_2): transparent status bar over the activity's content.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class g_2 {
    private Activity activity;

    private g_2(Activity activity) {
        this.activity = activity;
    }

    /** ImmersionBar.with(activity). */
    public static g_2 b(Activity activity) {
        return new g_2(activity);
    }

    /** ImmersionBar.getStatusBarHeight(activity): the platform's status_bar_height, in pixels. */
    public static int a(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** init(): the status bar becomes transparent and the content is laid out below it. */
    public void b() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** destroy(): lets go of the activity. */
    public void a() {
        activity = null;
    }
}
