/*
 * Picks the overlay window type by SDK level: TYPE_APPLICATION_OVERLAY from O on, TYPE_PHONE on
 * N_MR1, TYPE_TOAST from KitKat through N, and TYPE_PHONE below KitKat.
 */
package com.fennomex.camera.lite.window;

import android.os.Build;
import android.view.WindowManager;

public class WindowTypes {
  public static int getWindowType() {
    int result;
    final int sdk = android.os.Build.VERSION.SDK_INT;
    if (sdk >= Build.VERSION_CODES.O) {
      result = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      if (sdk == Build.VERSION_CODES.N_MR1) {
        result = WindowManager.LayoutParams.TYPE_PHONE;
      } else if (sdk >= Build.VERSION_CODES.KITKAT) {
        result = WindowManager.LayoutParams.TYPE_TOAST;
      } else {
        result = WindowManager.LayoutParams.TYPE_PHONE;
      }
    }
    return result;
  }
}
