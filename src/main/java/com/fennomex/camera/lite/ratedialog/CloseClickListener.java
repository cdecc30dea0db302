/*
 * Handles a click on the close icon: dismisses the dialog even if state is already saved, then
 * logs a "close" event tagged with the dialog's source.
 */
package com.fennomex.camera.lite.ratedialog;

import android.view.View;

import com.fennomex.camera.lite.analytics.StatsReporter;

class CloseClickListener implements View.OnClickListener {
    final RateUsDialog dialog;

    CloseClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismissAllowingStateLoss();
        StatsReporter.reportEvaluationText(dialog.source, "close");
    }
}
