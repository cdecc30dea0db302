/*
 * Reacts to the education picker closing by storing a non-empty choice on the profile center's
 * edited user, logging it, and saving the profile with upload enabled under request code 320.
 */
package org.ellalor.account.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.model.Education;

class EducationDismissListener implements DialogInterface.OnDismissListener {
    final ProfileCenterActivity activity;

    EducationDismissListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        Education result = activity.educationPicker.getEducation();
        // A null or empty choice leaves editUser unchanged and triggers no save, so closing the
        // picker without choosing does nothing.
        if (result != null && !TextUtils.isEmpty(result.toString())) {
            activity.editUser.mEducation = result;

            if (AccountManager2.getAccountHandler() != null) {
                Bundle params = new Bundle();
                params.putString("name_s", "AC_op_profile");
                params.putString("category_s", "Update_education");
                params.putString("trigger_s", result.toString());
                AccountManager2.getAccountHandler().log(67244405, params);
            }
            ProfileCenterActivity.saveProfile(activity, true, 320);
        }
    }
}
