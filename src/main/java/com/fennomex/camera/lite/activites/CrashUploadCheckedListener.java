/*
 * Reacts to the crash-upload switch in PrivacySettingActivity. Turning it on opens a ConfirmDialog
 * whose CrashUploadDialogCallback enables CrashSdk, and turning it off opens the activity's
 * confirm dialog whose CrashUploadListener disables it. The listener itself changes no setting,
 * only the confirm methods of the objects it passes do.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.ConfirmDialog;

class CrashUploadCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PrivacySettingActivity activity;
  
  CrashUploadCheckedListener(PrivacySettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // isChecked is the switch's new state, so each branch asks the user to confirm the change they
    // just made.
    if (isChecked)
    {
      new ConfirmDialog(activity, activity.getResources().getString(R.string.crash_upload_request_auth_title), activity.getResources().getString(R.string.upload_crash_desc), new CrashUploadDialogCallback(this)).show();
      return;
    }
    activity.showConfirmDialog(activity.getResources().getString(R.string.confirm_title_close_feature), activity.getResources().getString(R.string.remove_crash_upload_sub_title), new CrashUploadListener(this));
  }
}
