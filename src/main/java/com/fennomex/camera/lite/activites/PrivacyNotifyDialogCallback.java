/*
 * Callback for the analytics opt-in ConfirmDialog created by PrivacySettingCheckedListener.
 * Confirming calls AnalyticsConsent.grant. Closing calls the activity's updateScreenRatio and
 * grants nothing.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.ConfirmDialog;

import org.zenlatec.analytics.AnalyticsConsent;

class PrivacyNotifyDialogCallback
  implements ConfirmDialog.DialogClickCallback
{
  final PrivacySettingCheckedListener holder;
  
  PrivacyNotifyDialogCallback(PrivacySettingCheckedListener paramPrivacySettingCheckedListener)
  {
    holder = paramPrivacySettingCheckedListener;
  }
  
  @Override
  public void onCloseClick()
  {
    holder.activity.updateScreenRatio();
  }
  
  @Override
  public void onConfirmClick()
  {
    AnalyticsConsent.grant();
  }
}
