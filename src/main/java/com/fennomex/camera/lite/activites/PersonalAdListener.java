package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.consent.core.device.PersonalizationSettings;

/**
 * Answers the dialog for turning personal ads off. Confirm disables them; cancel only calls
 * updateScreenRatio.
 */
class PersonalAdListener
  implements CommonDialogFragment.Listener
{
  final PersonalAdCheckedListener holder;
  
  PersonalAdListener(PersonalAdCheckedListener paramPersonalAdCheckedListener)
  {
    holder = paramPersonalAdCheckedListener;
  }
  
  @Override
  public void onCancel2(int paramInt)
  {
    holder.activity.updateScreenRatio();
  }
  
  @Override
  public void onConfirm(int paramInt)
  {
    PersonalizationSettings.setPersonalAdEnabled(holder.activity, false);
  }
}
