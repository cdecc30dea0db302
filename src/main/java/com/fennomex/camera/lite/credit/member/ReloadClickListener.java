/*
 * Handles the retry action on the subscription screen's error layout: it switches the layout to
 * its loading state, then calls onBillingConnected on the activity.
 */
package com.fennomex.camera.lite.credit.member;

import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.widget.ExceptionLayout;

public final class ReloadClickListener implements ExceptionLayout.ReloadOnclickListener {
    final SubscriptionActivity activity;

    @Override
    public void onReload() {
        ((ExceptionLayout) activity.findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.LOADING);
        // The loading state is set first, so it is visible before the call runs.
        SubscriptionActivity.onBillingConnected(activity);
    }

    ReloadClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
