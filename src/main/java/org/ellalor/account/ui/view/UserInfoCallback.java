/*
 * Applies a loaded user to the profile screen. onStart and onFinish show and hide the loading
 * indicator around the request, and onSuccess casts the result to User. The user becomes
 * savedUser, is cloned into editUser and bound to the views; unless skipUpdate is set, it may be
 * pushed to the profile updater and stored locally before onUserInfoChanged runs.
 */
package org.ellalor.account.ui.view;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.model.User;

class UserInfoCallback implements Callback2 {
    final ProfileCenterActivity activity;
    final boolean skipUpdate;

    UserInfoCallback(ProfileCenterActivity activity, boolean skipUpdate) {
        this.activity = activity;
        this.skipUpdate = skipUpdate;
    }

    public void onUserLoaded(User user) {
        if (user == null) {
            return;
        }
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.savedUser = user;
        // Edits go to the clone, so savedUser keeps the values as loaded.
        this.activity.editUser = this.activity.savedUser.clone();
        ProfileCenterActivity.bindUserInfo(this.activity, user);
        if (this.skipUpdate) {
            return;
        }
        // This branch runs only when userSaved is false and the loaded user's state is -1.
        if (!this.activity.userSaved && user.mUserState == -1) {
            // UPDATE_INFO is broadcast only when a profileUpdater exists and updateUser returns
            // true; the local updateOrInsert below runs either way.
            if (!(this.activity.profileUpdater == null || !this.activity.profileUpdater.updateUser(this.activity, this.activity.savedUser))) {
                EllalorAccountReceiver.sendAction(this.activity, "org.ellalor.account.action.UPDATE_INFO");
            }
            this.activity.savedUser.updateOrInsert(this.activity, null, true);
        }
        ProfileCenterActivity.onUserInfoChanged(this.activity, user);
    }

    @Override
    public void onFinish() {
        this.activity.dismissLoading();
    }

    @Override
    public void onStart() {
        this.activity.showLoading("", true);
    }

    @Override
    public void onSuccess(Object o) {
        onUserLoaded((User) o);
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
