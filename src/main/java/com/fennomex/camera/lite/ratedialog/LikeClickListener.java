/*
 * Handles the like button: dismisses the dialog, logs a "like" event for its source, marks the
 * prompt as opened in RateUsPrefs and hands off to RatingLauncher with the clicked view's context.
 */
package com.fennomex.camera.lite.ratedialog;

import android.view.View;

import com.fennomex.camera.lite.ad.rating.RatingLauncher;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.ratings.RateUsPrefs;

class LikeClickListener implements View.OnClickListener {
    final RateUsDialog dialog;

    LikeClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        StatsReporter.reportEvaluationText(dialog.source, "like");
        RateUsPrefs.markRateOpened(view.getContext());
        RatingLauncher.launch(view.getContext());
    }
}
