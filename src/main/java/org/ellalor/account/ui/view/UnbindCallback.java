/*
 * Drives the profile screen through one unbind request. It shows a non-cancelable loading
 * indicator at the start, an error dialog or message on failure and updated local state on
 * success, and it dismisses the loading indicator at the finish.
 */
package org.ellalor.account.ui.view;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.model.BindInfo;
import org.ellalor.account.ui.R;

class UnbindCallback implements Callback2 {

    final ProfileCenterActivity activity;
    final int pageType;

    UnbindCallback(ProfileCenterActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public void onStart() {
        activity.showLoadingNotCancelable("");
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // One error code gets a dialog with a confirm button. Other codes become short messages,
        // and only when AccountManager2 has a provider; otherwise the failure shows nothing.
        if (errorCode == 40019) {
            activity.showAlertDialog(0,
                    activity.getString(R.string.account_unbind_error),
                    activity.getString(R.string.default_sure), null);
        } else if (AccountManager2.getProvider() != null) {
            if (errorCode == -4114) {
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_network_error, activity.getString(R.string.unbind)));
            } else {
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_unknown_error, activity.getString(R.string.unbind)));
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        BindInfo info = (BindInfo) object;
        handleUnbindSuccess(info);
    }

    public void handleUnbindSuccess(BindInfo info) {
        // A finishing activity gets no updates, so neither its views nor its saved user are
        // touched.
        if (activity.isFinishing()) {
            return;
        }
        // Clears the bind entry for this page type and writes the edited user through savedUser;
        // only after that does savedUser become a clone of editUser.
        activity.updateBindInfo(
                pageType,
                null, false);
        activity.savedUser.updateOrInsert(activity, activity.editUser, false);
        activity.savedUser = activity.editUser.clone();

        if (AccountManager2.getProvider() != null) {
            AccountManager2.getProvider().showMessage(activity.getApplicationContext()
                    , -4116,
                    activity.getString(R.string.common_success, activity.getString(R.string.unbind)));
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }
}
