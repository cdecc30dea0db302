/*
 * Callback for the personalised-content opt-in ConfirmDialog created by
 * PersonalContentCheckedListener. Confirming writes enabled for personal content to
 * PersonalizationSettings. Closing the dialog calls the activity's updateScreenRatio and leaves
 * the stored setting as it was.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.ConfirmDialog;

import org.consent.core.device.PersonalizationSettings;

class PersonalContentDialogCallback
  implements ConfirmDialog.DialogClickCallback
{
  final PersonalContentCheckedListener holder;
  
  PersonalContentDialogCallback(PersonalContentCheckedListener paramPersonalContentCheckedListener)
  {
    holder = paramPersonalContentCheckedListener;
  }
  
  @Override
  public void onCloseClick()
  {
    holder.activity.updateScreenRatio();
  }
  
  @Override
  public void onConfirmClick()
  {
    PersonalizationSettings.setPersonalContentEnabled(holder.activity, true);
  }
}
