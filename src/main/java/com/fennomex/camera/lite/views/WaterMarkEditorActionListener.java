/*
 * Hides the keyboard when the watermark text field reports the done action, and consumes only that
 * action.
 */
package com.fennomex.camera.lite.views;

import android.view.KeyEvent;
import android.widget.TextView;

class WaterMarkEditorActionListener implements TextView.OnEditorActionListener {
    final EditWaterMarkStyleView styleView;

    WaterMarkEditorActionListener(EditWaterMarkStyleView editWaterMarkStyleView) {
        styleView = editWaterMarkStyleView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 6 is the "done" IME action
        if (actionId == 6) {
            styleView.hideKeyboard(textView);
            // Returning true marks the action handled, so default editor handling is skipped; any
            // other action returns false and proceeds normally.
            return true;
        }
        return false;
    }
}
