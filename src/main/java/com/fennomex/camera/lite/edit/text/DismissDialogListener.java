/*
 * Closes the edit dialog on any click on the view it is attached to; TextTool sets it on the
 * dialog's root layout.
 */
package com.fennomex.camera.lite.edit.text;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final TextTool tool;
    final Dialog dialog;

    DismissDialogListener(TextTool tool, Dialog dialog) {
        this.tool = tool;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
