/*
 * Receives the purchase outcome for SubscriptionActivity. It reports the result code to analytics,
 * then hides the refresh indicator and stops its spinner. On success it marks the user subscribed,
 * opens the member centre and closes the purchase page. On failure it chooses between a billing
 * refresh and a toast by result code.
 */
package com.fennomex.camera.lite.credit.member;

import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bb.inapp.billing.core.BillingManager;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.utils.ToastUtils;

public final class SubscribeResultListener implements BillingManager.SubscribeListener {
    final SubscriptionActivity activity;

    @Override
    public void onSubscribed(int resultCode, boolean isEnable) {
        // Results that arrive after the activity has started finishing are dropped, so neither the
        // UI nor the subscribed flag is touched.
        if (activity.isFinishing()) {
            return;
        }

        LogSink watcher = CreditManager.instance.getWatcher();
        if (watcher != null) {
            String fromSource = SubscriptionActivity.getFromSource(activity);
            // A missing source is reported as an empty string.
            if (fromSource == null) {
                fromSource = "";
            }

            watcher.reportEventWithDetail("sub_member_result", fromSource, String.valueOf(resultCode));
        }

        SwipeRefreshLayout refreshSubscribe = (SwipeRefreshLayout) activity.findCachedViewById(R.id.refresh_already_subscibe);
        if (refreshSubscribe != null) {
            refreshSubscribe.setVisibility(View.GONE);
        }

        SwipeRefreshLayout refreshSubscribe1 = (SwipeRefreshLayout) activity.findCachedViewById(R.id.refresh_already_subscibe);
        if (refreshSubscribe1 != null) {
            refreshSubscribe1.setRefreshing(false);
        }

        // isEnable alone decides success; resultCode only selects the response on failure.
        if (isEnable) {
            // Sets the in-memory flag at once, without going through MemberManager.update.
            MemberManager.INSTANCE.setSubscribed(true);
            ToastUtils.showToast(activity, R.string.successfully_subscribed);
            MemberCentreActivity.companion.start(activity, "subscribe_page");
            activity.finish();
        } else {
            // Code 7 calls SubscriptionActivity.onBillingRefresh instead of showing a toast. Codes
            // 1 and 0 have their own messages, and every other code shows the generic server
            // error.
            if (resultCode == 7) {
                SubscriptionActivity.onBillingRefresh(activity);
            } else if (resultCode == 1) {
                ToastUtils.showToast(activity, R.string.user_cancel_subscribe);
            } else if (resultCode == 0) {
                ToastUtils.showToast(activity, R.string.no_subscribe_alert);
            } else {
                ToastUtils.showToast(activity,  R.string.server_error);
            }
        }

        // Logging here is gated by SubscriptionActivity.updateScreenRatio(), not by the debug
        // flag.
        if (SubscriptionActivity.updateScreenRatio()) {
            Log.d("SubscriptionPage", String.valueOf(resultCode) + "\n" + isEnable);
        }
    }

    SubscribeResultListener(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
