/*
 * Shows a short, centered toast with a custom coin view for a reward amount or a cost amount.
 * showToast asks createToastView for the view and shows nothing when it gets null. Only COST can
 * return null, which happens when ThrottleUtils.shouldAcceptLongTap refuses, so cost toasts are
 * rate-limited and reward toasts are not. The single instance is created in the static initializer
 * behind a private constructor.
 */
package com.fennomex.camera.lite.credit.popup;

import com.fennomex.camera.lite.credit.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CoinToast {
    public static final CoinToast instance;

    private final View createToastView(Context context, int num, ToastType type) {
        View rootView;
        TextView coinNumTv;
        switch (type) {
            case REWARDS:
                rootView = LayoutInflater.from(context).inflate(R.layout.rewards_toast_layout, null);
                coinNumTv = (TextView) rootView.findViewById(R.id.toast_coin_num_tv);
                Intrinsics.checkExpressionValueIsNotNull(coinNumTv, "coinNumTv");
                // Both layouts use the toast_coin_num_tv and toast_iv ids; only the layout and the
                // format string differ between the two types.
                coinNumTv.setText((CharSequence) context.getString(R.string.reward_amount, Integer.valueOf(num)));
                ((LottieAnimationView) rootView.findViewById(R.id.toast_iv)).playAnimation();
                break;
            case COST:
                // Checked before inflating, so a throttled cost toast does no layout work.
                if (!ThrottleUtils.shouldAcceptLongTap()) {
                    return null;
                }

                rootView = LayoutInflater.from(context).inflate(R.layout.cost_toast_layout, null);
                coinNumTv = (TextView) rootView.findViewById(R.id.toast_coin_num_tv);
                Intrinsics.checkExpressionValueIsNotNull(coinNumTv, "coinNumTv");
                coinNumTv.setText((CharSequence) context.getString(R.string.cost_amount, Integer.valueOf(num)));
                ((LottieAnimationView) rootView.findViewById(R.id.toast_iv)).playAnimation();
                break;
            default:
                // Reached only by an enum constant that has no case here, so a new ToastType needs
                // its own branch or showToast throws.
                throw new NoWhenBranchMatchedException();
        }

        return rootView;
    }

    public final void showToast(Context context, int num, ToastType type) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(type, "type");
        View toastView = this.createToastView(context, num, type);
        if (toastView != null) {
            Toast toast = new Toast(context);
            // 17 is Gravity.CENTER with zero offsets, and duration 0 is Toast.LENGTH_SHORT.
            toast.setGravity(17, 0, 0);
            toast.setDuration(0);
            toast.setView(toastView);
            toast.show();
        }

    }

    private CoinToast() {
    }

    static {
        instance = new CoinToast();
    }

    public enum ToastType {
        REWARDS,
        COST
    }
}
