/*
 * Shows and dismisses dialogs without letting errors escape, since both methods catch every
 * Throwable. For attached-dialog windows they first unwrap one ContextWrapper layer and do nothing
 * when the underlying Activity is finishing. A dismissed dialog has its dismiss, show, key and
 * cancel listeners removed.
 */
package com.fennomex.camera.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public class DialogUtils {

    public static void clearListeners(final Dialog dialog) {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.setOnShowListener(null);
            dialog.setOnKeyListener(null);
            dialog.setOnCancelListener(null);
        }
    }

    public static void dismissSafely(final Dialog dialog) {
        if (null == dialog) {
            return;
        }

        try {
            boolean needCheckFinish = dialog.getWindow().getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            if (needCheckFinish) {
                Context context = dialog.getContext();
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }

                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
            }

            // Listeners are cleared only when a showing dialog is dismissed; a dialog that is
            // already hidden keeps them.
            if (dialog.isShowing()) {
                dialog.dismiss();
                clearListeners(dialog);
            }
        } catch (Throwable t) {
            //eat it
        }
    }

    public static boolean showSafely(final Dialog dialog) {
        if (null == dialog) {
            return false;
        }

        try {
            boolean needCheckFinish = dialog.getWindow().getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            if (needCheckFinish) {
                Context context = dialog.getContext();
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }

                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            // Returns false for a dialog that is already showing, so true means this call
            // displayed it.
            if (dialog.isShowing()) {
                return false;
            }
            dialog.show();
            return true;
        } catch (Throwable t) {
            //eat it
        }

        return false;
    }
}
