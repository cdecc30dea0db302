/*
 * Callback for the personalised-ad opt-in ConfirmDialog created by PersonalAdCheckedListener.
 * Confirming sets PersonalizationSettings personal ads to enabled for the activity. Closing
 * instead calls the activity's updateScreenRatio, leaving the setting untouched.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.ConfirmDialog;

import org.consent.core.device.PersonalizationSettings;

class PersonalAdDialogCallback
  implements ConfirmDialog.DialogClickCallback
{
  final PersonalAdCheckedListener holder;
  
  PersonalAdDialogCallback(PersonalAdCheckedListener paramPersonalAdCheckedListener)
  {
    holder = paramPersonalAdCheckedListener;
  }
  
  @Override
  public void onCloseClick()
  {
    holder.activity.updateScreenRatio();
  }
  
  @Override
  public void onConfirmClick()
  {
    PersonalizationSettings.setPersonalAdEnabled(holder.activity, true);
  }
}
