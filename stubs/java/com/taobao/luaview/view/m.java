// Stand-in for LuaView's floating view host (com.taobao.luaview.view, shortened name m): one overlay window over other apps, shown while attached.
package com.taobao.luaview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.dorralor.core.context.XalContext;

public final class m {

    private static FrameLayout host;

    private m() {
    }

    /** Whether the app may show a window over other apps. */
    public static boolean a() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(XalContext.getApplication());
    }

    public static synchronized void a(Context context) {
        if (host != null || !a()) {
            return;
        }
        Context app = context.getApplicationContext();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        host = new FrameLayout(app);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(host, params);
    }

    public static synchronized void b() {
        if (host == null) {
            return;
        }
        ((WindowManager) host.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(host);
        host = null;
    }
}
