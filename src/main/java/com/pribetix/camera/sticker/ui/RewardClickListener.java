package com.pribetix.camera.sticker.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a reward video ad for the presenter's scene key.
 */
final class RewardClickListener implements View.OnClickListener {
    final StickerFragment fragment;

    @Override
    public final void onClick(View v) {
        // Ignores taps once the fragment is no longer added.
        if (!fragment.isAdded()) {
            return;
        }

        CreditManager2.Companion companion = CreditManager2.companion;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            companion.showRewardVideoAd((Activity) activity, CreditPlacement.CREDIT_REMAINING_GOLD_DIALOG_REWARD_VIDEO_AD, StickerFragment.getPresenter(fragment).getStickerPath());
        } else {
            // An added fragment with no activity is treated as an error.
            Intrinsics.throwNpe();
        }
    }

    RewardClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
