/*
 * Listener for the dialog shown when the personalised-ad switch is turned off. onConfirm sets
 * PersonalizationSettings personal ads to disabled. onCancel2 leaves that setting alone and calls
 * the activity's updateScreenRatio.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.consent.core.device.PersonalizationSettings;

class PersonalAdListener
  implements CommonDialogFragment.Listener
{
  final PersonalAdCheckedListener holder;
  
  PersonalAdListener(PersonalAdCheckedListener listener)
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
    PersonalizationSettings.setPersonalAdEnabled(holder.activity, false);
  }
}
