/*
 * Shows a non-cancellable alert, built from a layout, to report that compositing failed. It has
 * one confirm button. show logs an error event and then displays the dialog. The button, through
 * RetakeClickListener, logs a retake event and calls the callback. Both logging calls do nothing
 * when no watcher is registered.
 */
package com.fennomex.camera.lite.faceswap.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.faceswap.FaceSwapManager;
import com.fennomex.camera.lite.faceswap.R;

public class CompositeFailDialog {

    public interface DialogClickCallback {
        void onConfirm();
    }

    private AlertDialog dialog;
    DialogClickCallback callback;

    public CompositeFailDialog(Context context, DialogClickCallback callback) {
        this.callback = callback;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_composite_fail_confirm, null, false);
        dialog = new AlertDialog
                .Builder(context)
                .setView(contentView)
                .create();
        // The dialog is not cancellable, so the back key and outside taps do not close it; it
        // closes only through dismiss().
        dialog.setCancelable(false);

        contentView.findViewById(R.id.common_confirm_dialog_confirm).setOnClickListener(new RetakeClickListener(this));
    }

    /**
     * Package-private so that the click listener in this package can log the retake.
     */
    final void reportRetake() {
        LogSink eventWatch = FaceSwapManager.getWatcher();
        if (eventWatch != null) {
            eventWatch.logEventWithValue("combination_fail_box_retake", "faceswap_edit_page");
        }
    }

    private void reportError()  {
        LogSink eventWatch = FaceSwapManager.getWatcher();
        if (eventWatch != null) {
            eventWatch.logIndexedEvent("faceswap_edit_error_ui", "faceswap_edit_page", "combination_fail_box", null, 0,null,null);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            DialogUtils.dismissSafely(dialog);
        }
    }

    public void show() {
        reportError();
        if (dialog != null) {
            DialogUtils.showSafely(dialog);
        }
    }


}
