/*
 * Listener for the dialog shown when the analytics switch is turned off by
 * PrivacySettingCheckedListener. Confirming calls AnalyticsConsent.revoke, and cancelling calls
 * the activity's updateScreenRatio.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.zenlatec.analytics.AnalyticsConsent;

class PrivacyCancelListener
  implements CommonDialogFragment.Listener
{
  final PrivacySettingCheckedListener holder;
  
  PrivacyCancelListener(PrivacySettingCheckedListener listener)
  {
    holder = listener;
  }
  
  @Override
  public void onCancel2(int type)
  {
    holder.activity.updateScreenRatio();
  }
  
  @Override
  public void onConfirm(int type)
  {
    AnalyticsConsent.revoke();
  }
}
