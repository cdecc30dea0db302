/*
 * Handles the server result of saving an edited profile from AccountKitProfileActivity, with a
 * non-cancelable loading indicator from start to finish. On success it copies a changed nickname
 * into accountInfo, persists editedUser, makes it the new savedUser, broadcasts an update action
 * and finishes the activity. On failure it rolls editedUser back to a clone of savedUser and shows
 * an error chosen by code; requestCode decides whether the nickname view is refreshed.
 */
package org.ellalor.account.ui.view;

import android.text.TextUtils;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.ui.R;

class NicknameSaveCallback implements Callback2 {
    final int requestCode;
    final AccountKitProfileActivity activity;

    NicknameSaveCallback(AccountKitProfileActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onStart() {
        activity.showLoadingNotCancelable("");
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object val) {
        handleSaveSuccess((String) val);
    }

    @Override
    public void onFailure(int code, String message) {
        // The rollback runs before the provider check, so the activity's pending edits are dropped
        // even when no message can be shown.
        activity.editedUser = activity.savedUser.clone();
                if (AccountManager2.getProvider() == null) {
                    return;
                }

                if (code == -4114) {
                    AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_network_error, activity.getString(R.string.save)));
                } else if (code == 2) {
                    AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_exceed_error));
                } else {
                    AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_unknown_error, activity.getString(R.string.save)));
                }

    }


    public void handleSaveSuccess(String result) {
        // Nothing is applied when either user copy is missing or the activity is already
        // finishing.
        if (activity.savedUser == null || activity.editedUser == null || activity.isFinishing()) {
            return;
        }
        if (activity.accountInfo != null) {
            // accountInfo is saved only when the nickname actually differs between the two copies.
            if (!TextUtils.equals(activity.savedUser.mNickName, activity.editedUser.mNickName)) {
                activity.accountInfo.nickname = activity.editedUser.mNickName;
                activity.accountInfo.save(activity, false);
            }
        }

        // Persists through the old savedUser with editedUser as the argument. savedUser is
        // replaced only afterwards, by a clone, so later changes to editedUser do not reach
        // savedUser.
        activity.savedUser.updateOrInsert(activity, activity.editedUser, false);
        activity.savedUser = activity.editedUser.clone();

        // Only request code 309 refreshes the nickname view.
        if (requestCode == 309) {
            activity.nickNameView.setText(activity.editedUser.mNickName);
        }

        if (AccountManager2.getProvider() != null) {
            AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_success, activity.getString(R.string.save)));
        }

        EllalorAccountReceiver.sendAction(activity, "org.ellalor.account.action.UPDATE_INFO");
        activity.finish();

    }
}
