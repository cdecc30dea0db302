/*
 * Wraps an optional click listener for the coin amount view. A tap the throttle rejects is
 * dropped. An accepted tap stops the view's bounce and then forwards the click.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

/**
 * 具体类
 *
 */
final class CoinsAmountClickListener implements View.OnClickListener {
    final CoinsAmountView amountView;
    final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        } else {
            amountView.stopBounce();
            View.OnClickListener listener;
            // The wrapped listener may be null. In that case an accepted tap only stops the
            // bounce.
            if ((listener = this.listener) != null) {
                listener.onClick(view);
            }
        }
    }

    CoinsAmountClickListener(CoinsAmountView view, View.OnClickListener listener) {
        super();
        this.amountView = view;
        this.listener = listener;
    }
}
