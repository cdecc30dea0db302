/*
 * Callback for the crash-upload opt-in ConfirmDialog built by CrashUploadCheckedListener.
 * Confirming turns CrashSdk crash reporting on. Closing calls updateScreenRatio on the activity,
 * which it reaches through the holder's activity field.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.ConfirmDialog;

import org.zalronor.crash.CrashSdk;

class CrashUploadDialogCallback
  implements ConfirmDialog.DialogClickCallback
{
  final CrashUploadCheckedListener holder;
  
  CrashUploadDialogCallback(CrashUploadCheckedListener paramCrashUploadCheckedListener)
  {
    holder = paramCrashUploadCheckedListener;
  }
  
  @Override
  public void onCloseClick()
  {
    holder.activity.updateScreenRatio();
  }
  
  @Override
  public void onConfirmClick()
  {
    CrashSdk.setCrashEnabled(holder.activity, true);
  }
}
