/*
 * On a click, hides the keyboard through EditWaterMarkStyleView.hideKeyboard, then calls
 * saveListener.onSave if one is set.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

class WaterMarkClickListener implements View.OnClickListener {
    final EditWaterMarkStyleView styleView;

    WaterMarkClickListener(EditWaterMarkStyleView editWaterMarkStyleView) {
        styleView = editWaterMarkStyleView;
    }

    @Override
    public void onClick(View view) {
        styleView.hideKeyboard(view);
        // With no listener set, the click only hides the keyboard.
        if (styleView.saveListener != null) {
            styleView.saveListener.onSave();
        }
    }
}
