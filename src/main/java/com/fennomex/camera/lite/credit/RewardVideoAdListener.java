/*
 * Receives reward-ad outcomes for a RewardAdClickListener. An earned reward credits the
 * REWARD_VIDEO coin amount through CreditManager2, a failed load shows a toast, and closing
 * forwards to the owner's optional close listener.
 */
package com.fennomex.camera.lite.credit;

import com.fennomex.camera.lite.utils.ToastUtils;

public final class RewardVideoAdListener implements RewardAdCallback {
    final RewardAdClickListener owner;

    RewardVideoAdListener(RewardAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardEarned() {
        CreditManager2.Companion companion = CreditManager2.companion;
        // A null callback means no result is reported. The positive amount is added, and on the
        // edit page a rewards toast appears.
        companion.consumeForScene(owner.activity, CreditManager2.ConsumeScene.REWARD_VIDEO, null, owner.fromSource, "earn_coins");
    }

    @Override
    public void onRewardVideoFailed() {
        ToastUtils.showToast(owner.activity, R.string.toast_no_reward_ad);
    }

    @Override
    public void onAdClosed() {
        if (owner.adCloseListener != null) {
            owner.adCloseListener.onAdClosed();
        }
    }
}
