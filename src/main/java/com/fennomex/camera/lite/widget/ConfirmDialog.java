/*
 * Builds a non-cancelable AlertDialog from an inflated layout with a title, an optional
 * description, and confirm and close buttons. Clicks go through ConfirmClickListener and
 * ConfirmDialogCloseListener. These read the callback field and dismiss after reporting, so back
 * presses and outside taps cannot close the dialog. show and dismiss delegate to DialogUtils.
 */
package com.fennomex.camera.lite.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.widget.R;

public class ConfirmDialog {
    public interface DialogClickCallback{
        void onConfirmClick();
        void onCloseClick();
    }

    /**
     * Package-private so the two click listener classes can read it.
     */
    DialogClickCallback    callback;
    private TextView       confirmButton;
    private AlertDialog    dialog;

    public ConfirmDialog(Context context, CharSequence title, CharSequence description, DialogClickCallback callback) {
        this.callback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_confirm, null, false);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.common_confirm_dialog_title)).setText(title);
        // A null or empty description sets its view to GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(description)) {
            view.findViewById(R.id.common_confirm_dialog_desc).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.common_confirm_dialog_desc)).setText(description);
        }
        confirmButton = (TextView) view.findViewById(R.id.common_confirm_dialog_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.common_confirm_dialog_close).setOnClickListener(new ConfirmDialogCloseListener(this));
    }

    public void show() {
        DialogUtils.showSafely(dialog);
    }


    public void dismiss() {
        DialogUtils.dismissSafely(dialog);
    }

    public void setConfirmText(CharSequence confirmText) {
        if(dialog==null) return;
        confirmButton.setText(confirmText);
    }
}
