/*
 * Opens the profile center from the user info view's context when clicked. Taps the throttle
 * rejects are dropped, and the jump is logged under the "UserCenterActivity" tag only when
 * UserInfoView reports debug mode.
 */
package com.fennomex.camera.lite.usercenter;

import android.util.Log;
import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

import org.ellalor.account.ui.view.ProfileNavigator;

final class ProfileClickListener implements View.OnClickListener {
    final UserInfoView userInfoView;

    @Override
    final public void onClick(View v) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        if (UserInfoView.isDebug()) {
            Log.i("UserCenterActivity", "bindData: click profile, jump to profileCenter");
        }

        ProfileNavigator.startProfileCenter(userInfoView.getContext());
    }

    ProfileClickListener(UserInfoView view) {
        this.userInfoView = view;
    }
}
