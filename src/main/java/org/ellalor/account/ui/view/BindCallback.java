/*
 * Reacts to the result of a bind request made from ProfileCenterActivity. onStart and onFinish
 * show and hide a non-cancelable loading indicator, onSuccess hands the BindInfo to onBindSaved,
 * and onFailure reports the error. On success, the activity's edited user is persisted and a fresh
 * copy becomes the saved baseline, so the two copies stay in step.
 */
package org.ellalor.account.ui.view;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.model.BindInfo;
import org.ellalor.account.ui.R;

class BindCallback implements Callback2 {

    final ProfileCenterActivity activity;
    final int bindType;
    final String bindName;

    BindCallback(ProfileCenterActivity activity, int bindType, String bindName) {
        this.activity = activity;
        this.bindType = bindType;
        this.bindName = bindName;
    }

    public void onBindSaved(BindInfo bindInfo) {
        // A null result or a finishing activity ends the method here, so nothing is written to the
        // activity or to storage.
        if (bindInfo == null || activity.isFinishing()) {
            return;
        }

        activity.updateBindInfo(bindType, bindInfo, true);
        // Persisting comes before cloning. The clone then replaces savedUser, which leaves
        // savedUser and editUser as separate objects with equal contents.
        activity.savedUser.updateOrInsert(activity, activity.editUser, false);
        activity.savedUser = activity.editUser.clone();
        if (AccountManager2.getProvider() != null) {
            AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                    -4116,
                    activity.getString(R.string.common_success, activity.getString(R.string.bind)));
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        activity.showLoadingNotCancelable("");
    }

    @Override
    public void onSuccess(Object o) {
        onBindSaved((BindInfo) o);
    }

    @Override
    public void onFailure(int i, String s) {
        // Code 40017 gets a modal alert naming bindName and does not depend on a provider. Every
        // other code produces a message only when a provider is registered.
        if (i == 40017) {
            activity.showAlertDialog(0, activity.getString(R.string.account_bind_error, bindName),
                    activity.getString(R.string.default_sure), null);
        } else if (AccountManager2.getProvider() != null) {
            if (i == -4114) {//network error
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_network_error, activity.getString(R.string.bind)));
            } else {
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_unknown_error, activity.getString(R.string.bind)));
            }
        }
    }
}
