/*
 * Handles the dislike button: it dismisses the dialog, marks the prompt as opened in RateUsPrefs
 * and logs a "dislike" event. It then opens an email composer addressed to the feedback address
 * from RatingConfig. If launching the composer throws, a toast is shown instead.
 */
package com.fennomex.camera.lite.ratedialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.config.RatingConfig;
import com.fennomex.camera.lite.ratings.RateUsPrefs;
import com.fennomex.camera.lite.utils.ToastUtils;

class DislikeClickListener implements View.OnClickListener {
    final RateUsDialog dialog;

    DislikeClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        RateUsPrefs.markRateOpened(view.getContext());
        StatsReporter.reportEvaluationText(dialog.source, "dislike");
        Context context = view.getContext();
        String email = RatingConfig.getInstance(context.getApplicationContext()).getFeedbackEmail();
        // Subject is the app name and the feedback label joined by one space.
        String title = context.getResources().getString(R.string.app_name) + " " + context.getResources().getString(R.string.feedback);
        try {
            // SENDTO with a mailto: URI is handled only by email apps; when none exists
            // startActivity throws, and the catch turns that into the toast.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:" + email));
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            dialog.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, R.string.rate_us_toast_tip);
        }
    }
}
