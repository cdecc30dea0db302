/*
 * Rebuilds an AspectRatio by reading x then y, the order writeToParcel writes them, and passes
 * them through AspectRatio.of so the result comes from the shared cache.
 */
package com.fennomex.camera.lite.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AspectRatioCreator implements Parcelable.Creator<AspectRatio> {

  AspectRatioCreator() {
  }

  @Override public AspectRatio createFromParcel(Parcel in) {
    int x = in.readInt();
    int y = in.readInt();
    return AspectRatio.of(x, y);
  }

  @Override public AspectRatio[] newArray(int size) {
    return new AspectRatio[size];
  }
}
