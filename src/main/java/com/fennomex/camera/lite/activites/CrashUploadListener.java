/*
 * Listener for the dialog shown when the crash-upload switch is turned off. onConfirm turns
 * CrashSdk crash reporting off, and onCancel2 calls updateScreenRatio on the activity reached
 * through the holder.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.zalronor.crash.CrashSdk;

class CrashUploadListener
  implements CommonDialogFragment.Listener
{
  final CrashUploadCheckedListener holder;
  
  CrashUploadListener(CrashUploadCheckedListener listener)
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
    CrashSdk.setCrashEnabled(holder.activity, false);
  }
}
