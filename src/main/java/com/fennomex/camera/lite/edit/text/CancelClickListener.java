/*
 * Marks the cancel view selected and closes the edit dialog; because the dismiss listener checks
 * only the enter button, nothing is committed.
 */
package com.fennomex.camera.lite.edit.text;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TextTool tool;
    final View view;
    final Dialog dialog;

    CancelClickListener(TextTool tool, View view, Dialog dialog) {
        this.tool = tool;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        view.setSelected(true);
        dialog.dismiss();
    }
}
