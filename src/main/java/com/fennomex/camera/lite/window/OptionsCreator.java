/*
 * Parcelable creator for FloatWindowService.Options. It rebuilds an instance through the Parcel
 * constructor and allocates typed arrays.
 */
package com.fennomex.camera.lite.window;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionsCreator implements Parcelable.Creator<FloatWindowService.Options> {
  @Override
  public FloatWindowService.Options createFromParcel(Parcel source) {
    return new FloatWindowService.Options(source);
  }

  @Override
  public FloatWindowService.Options[] newArray(int size) {
    return new FloatWindowService.Options[size];
  }
}
