/*
 * Click listener for the dialog's close button. It only dismisses the dialog, with no throttling
 * and no call to the dialog's click callback.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.view.View;

/**
 * 具体类
 *
 */
final class CoinsGetDialogCloseListener implements View.OnClickListener {
    final CoinsGetDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    CoinsGetDialogCloseListener(CoinsGetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
