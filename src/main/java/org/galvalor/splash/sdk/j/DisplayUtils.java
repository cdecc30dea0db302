/*
 * Display helpers. Screen width and height are read fresh from the display metrics on each call.
 * dpToPx caches the density after its first use. setViewBackground picks the background setter
 * that suits the API level.
 */
package org.galvalor.splash.sdk.j;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class DisplayUtils {

    private static int screenHeight;
    private static int screenWidth;

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // The value is re-read on every call, so it follows rotation and configuration changes.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        screenWidth = context
                .getResources()
                .getDisplayMetrics()
                .widthPixels;
        return screenWidth;
    }

    private static float density;

    public static int dpToPx(Context context, float dpValue) {
        // The density is read once, from whichever context is used first, with 0 meaning not read
        // yet. Later calls ignore their context's density.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel. Example:
        // 3dp at density 2.625 gives 7.875 + 0.5 = 8.375, which becomes 8.
        return (int) (dpValue * density + 0.5f);
    }

    public static void setViewBackground(Drawable drawable, View view){
        // setBackground exists from API 16 (Jelly Bean). Older releases only have
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setBackground(drawable);
        }else{
            view.setBackgroundDrawable(drawable);
        }
    }
}
