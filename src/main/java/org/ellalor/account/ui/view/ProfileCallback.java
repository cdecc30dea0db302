/*
 * Applies a fetched User to AccountKitProfileActivity: it keeps the user as savedUser and a clone
 * as editedUser, then shows the user on screen. Loading is shown from start to finish, and
 * failures change nothing.
 */
package org.ellalor.account.ui.view;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.model.User;

class ProfileCallback implements Callback2 {
    final AccountKitProfileActivity activity;

    ProfileCallback(AccountKitProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading("",true);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object object) {
        updateProfile((User) object);
    }

    @Override
    public void onFailure(int code, String message) {
    }

    /**
     * Null users and a finishing activity are ignored, so state is not replaced after the screen
     * starts closing.
     */
    public void updateProfile(final User user) {
        if (user == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        activity.savedUser = user;
        activity.editedUser = activity.savedUser.clone();
        AccountKitProfileActivity.showUser(activity, user);
        // Only users with mUserState -1 are written back locally. UPDATE_INFO is broadcast before
        // that write, but only when accountInfo reports it needs an update from savedUser.
        if (user.mUserState == -1) {
            if (activity.accountInfo != null && activity.accountInfo.needsUpdate(activity, activity.savedUser)) {
                EllalorAccountReceiver.sendAction(activity, "org.ellalor.account.action.UPDATE_INFO");
            }
            activity.savedUser.updateOrInsert(activity, null, true);
        }
    }
}
