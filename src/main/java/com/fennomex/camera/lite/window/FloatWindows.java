/*
 * Shortcuts that show a full-screen float window with the anim option false, optionally after a
 * delay; the default variant waits 500 ms. They take the layout before the window ID, while
 * FloatWindowService.showWindow takes the ID first.
 */
package com.fennomex.camera.lite.window;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class FloatWindows {

  public static void showWindow(Context context, @LayoutRes int layoutResId, int windowId, long delay) {
    FloatWindowService.showWindow(context, windowId, layoutResId, delay, new FloatWindowService.Options(false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public static void showWindowDefault(Context context, @LayoutRes int layoutResId, int windowId) {
    showWindow(context, layoutResId, windowId, 500);
  }

}
