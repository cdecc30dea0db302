/*
 * Turns a choice in the gender radio group into an edit of the activity's editUser and closes the
 * gender dialog. It logs the change when an account handler exists, then asks the activity to save
 * with code 323, the value InfoUpdateCallback uses to refresh genderText.
 */
package org.ellalor.account.ui.view;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.ui.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ProfileCenterActivity activity;

    GenderCheckedListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // 1 = male, 2 = female, 0 = not set
        int gender = 0;
        // An id matching neither button keeps 0.
        if (checkedId == R.id.gender_male_rb) {
            gender = 1;
        } else if (checkedId == R.id.gender_female_rb) {
            gender = 2;
        }
        activity.editUser.mGender = gender;
        activity.genderDialog.dismiss();

        if (AccountManager2.getAccountHandler() != null) {
            Bundle para = new Bundle();
            para.putString("name_s", "AC_op_profile");
            para.putString("category_s", "Update_gender");
            para.putString("trigger_s", String.valueOf(gender));
            AccountManager2.getAccountHandler().log(67244405, para);
        }
        activity.updateAccountInfo(true, 323);
    }
}
