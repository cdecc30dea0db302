package org.ellalor.account.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs without crashing when their activity is already gone.
 */
public class DialogHelper {

    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || isGone(dialog.getContext())) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    public static void show(Dialog dialog) {
        showDialog(dialog);
    }

    public static void showSafely(Dialog dialog) {
        showDialog(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    private static boolean isGone(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
