/*
 * Flips the reward view's toggled flag on each click, passing the new value through setToggled
 * rather than writing the field directly.
 */
package com.fennomex.camera.lite.square.views;

import android.view.View;

class MissionRewardClickListener implements View.OnClickListener {
    final MissionRewardView rewardView;

    MissionRewardClickListener(MissionRewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onClick(View v) {
        rewardView.setToggled(!rewardView.toggled);
    }
}
