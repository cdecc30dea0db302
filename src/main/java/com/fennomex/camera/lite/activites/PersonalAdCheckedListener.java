/*
 * Reacts to the personalised-ad switch in PrivacySettingActivity. Switching it on opens a
 * ConfirmDialog whose PersonalAdDialogCallback enables personal ads in PersonalizationSettings.
 * Switching it off opens the activity's confirm dialog whose PersonalAdListener disables them, so
 * the setting changes only on confirmation.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.ConfirmDialog;

class PersonalAdCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PrivacySettingActivity activity;
  
  PersonalAdCheckedListener(PrivacySettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      new ConfirmDialog(activity, activity.getResources().getString(R.string.personal_ad_request_auth_title), "", new PersonalAdDialogCallback(this)).show();
      return;
    }
    activity.showConfirmDialog(activity.getResources().getString(R.string.confirm_title_close_feature), activity.getResources().getString(R.string.remove_personal_ad_sub_title), new PersonalAdListener(this));
  }
}
