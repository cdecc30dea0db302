/*
 * Reacts to the analytics switch in PrivacySettingActivity. Switching it on opens a ConfirmDialog
 * whose PrivacyNotifyDialogCallback grants AnalyticsConsent. Switching it off opens the activity's
 * confirm dialog whose PrivacyCancelListener revokes it, so consent changes only when the user
 * confirms.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.ConfirmDialog;

class PrivacySettingCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PrivacySettingActivity activity;
  
  PrivacySettingCheckedListener(PrivacySettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // isChecked is the new switch state, so the on branch asks for consent and the off branch asks
    // to confirm removing it.
    if (isChecked)
    {
      new ConfirmDialog(activity, activity.getResources().getString(R.string.alex_request_auth_subtitle), activity.getResources().getString(R.string.user_experience_program_desc), new PrivacyNotifyDialogCallback(this)).show();
      return;
    }
    activity.showConfirmDialog(activity.getResources().getString(R.string.confirm_title_close_feature), activity.getResources().getString(R.string.alex_remove_auth_subtitle), new PrivacyCancelListener(this));
  }
}
