/*
 * Immutable width and height pair, compared by value, ordered by area, and written to a Parcel as
 * width then height.
 */
package com.fennomex.camera.lite.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Size implements Comparable<Size>, Parcelable {

  private final int mWidth;
  private final int mHeight;

  public static final Parcelable.Creator<Size> CREATOR = new SizeCreator();

  public Size(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (o instanceof Size) {
      Size size = (Size) o;
      return mWidth == size.mWidth && mHeight == size.mHeight;
    }
    return false;
  }

  public int getHeight() {
    return mHeight;
  }

  public int getWidth() {
    return mWidth;
  }

  /**
   * Example: 1920x1080 gives (1920 << 16) ^ 1080 = 125830200.
   */
  @Override public int hashCode() {
    // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
    return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
  }

  @Override public String toString() {
    return mWidth + "x" + mHeight;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeInt(mWidth);
    out.writeInt(mHeight);
  }

  /**
   * Orders by pixel area: 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000, a positive
   * result. Sizes with the same area, such as 100x400 and 200x200, compare as 0 even though equals
   * returns false.
   */
  @Override public int compareTo(@NonNull Size another) {
    return mWidth * mHeight - another.mWidth * another.mHeight;
  }
}
