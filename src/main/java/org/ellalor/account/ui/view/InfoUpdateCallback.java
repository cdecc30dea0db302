/*
 * Handles the result of saving profile edits made in ProfileCenterActivity, with viewId naming
 * which row of the screen to refresh. On success, the activity's editUser is persisted and becomes
 * the new savedUser baseline, and the login account's nickname is kept in step. On failure,
 * editUser is reset from savedUser, so unsaved edits are discarded. onStart and onFinish bracket
 * the request with a non-cancelable loading indicator.
 */
package org.ellalor.account.ui.view;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.util.UiUtils;

class InfoUpdateCallback implements Callback2 {

    final ProfileCenterActivity activity;
    final int viewId;

    InfoUpdateCallback(ProfileCenterActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    public void onInfoSaved(String s) {
        // The flag is set before the guard, so it is true even when the activity is finishing or a
        // user copy is missing.
        activity.infoUpdated = true;
        if (activity.savedUser == null || activity.editUser == null || activity.isFinishing()) {
            return;
        }
        // The nickname check has to come before the savedUser update below. After that update both
        // copies hold the same name, and no change would be seen.
        if (activity.loginAccount != null
                && !TextUtils.equals(activity.savedUser.mNickName, activity.editUser.mNickName)) {
            activity.loginAccount.nickname = activity.editUser.mNickName;
            activity.loginAccount.save(activity, false);
        }
        EllalorAccountReceiver.sendAction(activity, "org.ellalor.account.action.UPDATE_INFO");
        activity.showAccountInfo(activity.editUser);
        activity.savedUser.updateOrInsert(activity, activity.editUser, false);
        // Cloning keeps savedUser a separate object from editUser, so later edits do not alter the
        // saved baseline.
        activity.savedUser = activity.editUser.clone();

        switch (viewId) {
            case 309:
                activity.nickNameText.setText(activity.editUser.mNickName);
                break;
            case 310:
                activity.countryText.setText(activity.localCountry == null ? "" : activity.localCountry.mName);
                break;
            case 311:
                activity.signatureText.setText(activity.editUser.mSelfInfo);
                break;
            case 312:
                activity.userNameText.setText(activity.editUser.mUserName);
                break;
            case 313:
                if (activity.editUser.mHobbies != null) {
                    activity.hobbiesText.setText(UiUtils.join(activity.editUser.mHobbies));
                }
                break;
            case 320:
                activity.educationText.setText(activity.editUser.mEducation.toString());
                break;
            case 321:
                activity.addressText.setText(activity.editUser.mAddress.address == null
                        ? "" : activity.editUser.mAddress.address);
                break;
            case 322:
                activity.workExpText.setText(activity.editUser.mWorkExp);
                break;
            case 323:
                activity.genderText.setText(UiUtils.getGenderResId(activity.editUser.mGender));
                break;
            case 324:
                // Reformats the stored birthday, e.g. "03/07/1990" becomes "1990-03-07". A null or
                // unparseable value leaves birthdayText unchanged because the exception is
                // swallowed.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                try {
                    Date date = sdf.parse(activity.editUser.mBirthyDate);
                    sdf.applyPattern("yyyy-MM-dd");
                    activity.birthdayText.setText(sdf.format(date));
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }

        if (AccountManager2.getProvider() != null) {
            AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                    -4116,
                    activity.getString(R.string.common_success, activity.getString(R.string.save)));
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
        // The String result is passed on, but onInfoSaved does not read it.
        onInfoSaved((String) o);
    }

    @Override
    public void onFailure(int i, String s) {
        // The next edit then starts from the last saved values.
        activity.editUser = activity.savedUser.clone();
        if (AccountManager2.getProvider() != null) {
            if (i == -4114) {//network error
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_network_error, activity.getString(R.string.save)));
            } else if (i == 2) {
                AccountManager2.getProvider().showMessage(
                        activity.getApplicationContext(), -4116,
                        activity.getString(R.string.common_exceed_error));
            } else {
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_unknown_error, activity.getString(R.string.save)));
            }
        }
    }
}
