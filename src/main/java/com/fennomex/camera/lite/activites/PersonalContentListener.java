/*
 * Listener for the dialog shown when the personalised-content switch is turned off. onConfirm
 * writes disabled for personal content to PersonalizationSettings. onCancel2 keeps the setting and
 * calls the activity's updateScreenRatio.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.consent.core.device.PersonalizationSettings;

class PersonalContentListener
  implements CommonDialogFragment.Listener
{
  final PersonalContentCheckedListener holder;
  
  PersonalContentListener(PersonalContentCheckedListener listener)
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
    PersonalizationSettings.setPersonalContentEnabled(holder.activity, false);
  }
}
