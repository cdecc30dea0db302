/*
 * Handles the clear-data confirm dialog of PrivacySettingActivity. Confirming clears the data held
 * by the WebDataManager singleton and then shows a short toast, and cancelling does nothing.
 */
package com.fennomex.camera.lite.activites;

import android.widget.Toast;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.solrirel.libexportedwebview.data.WebDataManager;

class PrivacyClearListener
  implements CommonDialogFragment.Listener
{
  final PrivacySettingActivity activity;

  PrivacyClearListener(PrivacySettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel2(int type) {}
  
  @Override
  public void onConfirm(int type)
  {
    WebDataManager.getInstance().clearData();
    // The literal 0 is Toast.LENGTH_SHORT. The toast comes after clearData, so it appears only if
    // clearData returns without throwing.
    Toast.makeText(activity, activity.getResources().getString(R.string.privacy_clear_hint), 0).show();
  }
}
