/*
 * Marks the enter button selected, which is the signal TextEditDismissListener checks before
 * committing text, then closes the dialog.
 */
package com.fennomex.camera.lite.edit.text;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

class EnterClickListener implements View.OnClickListener {
    final TextTool tool;
    final ImageView button;
    final Dialog dialog;

    EnterClickListener(TextTool tool, ImageView button, Dialog dialog) {
        this.tool = tool;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setSelected(true);
        dialog.dismiss();
    }
}
