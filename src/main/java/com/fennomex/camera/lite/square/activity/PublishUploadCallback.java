/*
 * Receives upload events for BaseUploadActivity and updates its progress and result views. On
 * completion it hides the progress bar and cancel button and asks the CreditQuota service for a
 * credit amount. It then either consumes credit for publishing and shows the coins result, or
 * shows the plain success state, before handing the result to onUploadComplete. Progress hides the
 * cancel button, and failure stores the code and calls onUploadError.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.chaos.library.service.ServiceLocator;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditQuota;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;

class PublishUploadCallback implements NetworkRequests.FileUploadCallback {

    final BaseUploadActivity activity;

    PublishUploadCallback(BaseUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        // Completion and failure stop early on a finishing or destroyed activity, so neither state
        // nor views change then; progress has no such check.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.uploadRunning = true;
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (activity.cancelButton != null) {
            activity.cancelButton.setVisibility(View.GONE);
        }

        CreditQuota creditQuota = ServiceLocator.getInstance().getService(CreditQuota.class);
        // Without the service the count stays -1, which falls through to the no-coins branch.
        int creditQuotaCount = -1;
        if (creditQuota != null) {
            creditQuotaCount = creditQuota.decideCredit();
        }

        // Both a positive count and the activity's allowAddCoins are required. Example: a count of
        // 3 with coins allowed consumes credit and shows the tip formatted with 3, while a count
        // of 0 shows send_success.
        if (creditQuotaCount > 0 && activity.allowAddCoins) {
            // addCoins
            CreditManager2.consumeForScene(activity,
                    CreditManager2.ConsumeScene.PUBLISH_TO_SQUARE,
                    new CreditListenerAdapter(this),
                    "uploadMoment",
                    "passive");

            activity.uploadStateImage.setBackgroundResource(R.drawable.bg_publish_add_coins_success);

            if (activity.uploadStateText != null) {
                activity.uploadStateText.setText(R.string.publish_add_coins_success);
            }
            if (activity.addCoinsResultText != null) {
                activity.addCoinsResultText.setVisibility(View.VISIBLE);
                String countTip = activity.getResources().getString(R.string.coins_count_tip);
                // The coins_count_tip resource is used as a format string with the count as its
                // only argument.
                activity.addCoinsResultText.setText(String.format(countTip, creditQuotaCount));
            }

        } else {
            // no coins
            if (activity.succeedImage != null) {
                activity.succeedImage.setVisibility(View.VISIBLE);
            }
            if (activity.uploadStateText != null) {
                activity.uploadStateText.setText(R.string.send_success);
            }
        }

        // dismissed is set before onUploadComplete, so the flag is already true while the activity
        // handles the result.
        activity.dismissed = true;
        activity.onUploadComplete(result);
    }

    @Override
    public void onProgress(long current, long total) {
        // Reports where current exceeds total are ignored; otherwise the upload is marked running
        // and the cancel button is hidden.
        if (current <= total) {
            activity.uploadRunning = true;
            if (activity.cancelButton != null) {
                activity.cancelButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The error code is stored in uploadState before onUploadError runs.
        activity.uploadState = errorCode;
        activity.onUploadError(errorCode, errorMsg);
    }
}
