/*
 * Represents a width:height ratio reduced to lowest terms, with instances interned by of, so equal
 * ratios share one object. of, parse, inverse and the parcel creator all go through that cache.
 * Matching against a Size first reduces the size by its gcd. The static calculate helpers derive
 * one rectangle edge from the other edges and a float ratio.
 */
package com.fennomex.camera.lite.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

@SuppressWarnings("unused")
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {

  private static final boolean DEBUG = false;

  /**
   * Two-level cache: the reduced x keys a map from the reduced y to the shared instance.
   */
  private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> sCache =
      new SparseArrayCompat<>(16);

  private final int mX;
  private final int mY;
  public static final Parcelable.Creator<AspectRatio> CREATOR = new AspectRatioCreator();

  private AspectRatio(int x, int y) {
    mX = x;
    mY = y;
  }

  public static float calculateAspectRatio(@NonNull RectF rect) {
    return (float) rect.width() / rect.height();
  }

  private static int gcd(int a, int b) {
    while (b != 0) {
      int c = b;
      b = a % b;
      a = c;
    }
    return a;
  }

  /**
   * Reduces by the gcd first, so of(1920,1080) and of(16,9) return the same 16:9 object. of(0,0)
   * divides by zero and throws ArithmeticException; of(5,0) becomes 1:0.
   */
  public static AspectRatio of(int x, int y) {
    int gcd = gcd(x, y);
    x /= gcd;
    y /= gcd;
    SparseArrayCompat<AspectRatio> arrayX = sCache.get(x);
    if (arrayX == null) {
      AspectRatio ratio = new AspectRatio(x, y);
      arrayX = new SparseArrayCompat<>();
      arrayX.put(y, ratio);
      sCache.put(x, arrayX);
      return ratio;
    } else {
      AspectRatio ratio = arrayX.get(y);
      if (ratio == null) {
        ratio = new AspectRatio(x, y);
        arrayX.put(y, ratio);
      }
      return ratio;
    }
  }

  /**
   * Expects "x:y" with integer parts, so "32:18" gives 16:9; a missing colon or a non-number
   * throws IllegalArgumentException.
   */
  public static AspectRatio parse(String s) {
    int position = s.indexOf(':');
    if (position == -1) {
      throw new IllegalArgumentException("Malformed aspect ratio: " + s);
    }
    try {
      int x = Integer.parseInt(s.substring(0, position));
      int y = Integer.parseInt(s.substring(position + 1));
      return of(x, y);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
    }
  }

  @Override public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (this == o) {
      return true;
    }

    if (o instanceof AspectRatio) {
      AspectRatio ratio = (AspectRatio) o;
      return mX == ratio.mX && mY == ratio.mY;
    }

    return false;
  }

  public int getX() {
    return mX;
  }

  public int getY() {
    return mY;
  }

  /**
   * Example: 16:9 gives (16 << 16) ^ 9 = 1048585.
   */
  @Override public int hashCode() {
    // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
    return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
  }

  public AspectRatio inverse() {
    return of(mY, mX);
  }

  /**
   * Compares float values by absolute difference; reducing the size by the gcd does not change its
   * quotient. 1366x768 (about 1.7786) against 16:9 (about 1.7778) matches with tolerance 0.01 but
   * not with 0.0001.
   */
  public boolean matchWithTolerance(Size size, float tolerance) {
    int divider = gcd(size.getWidth(), size.getHeight());
    float thisRatio = (float) mX / (float) mY;
    float sizeRatio = (float) (size.getWidth() / divider) / (size.getHeight() / divider);
    return Math.abs(sizeRatio - thisRatio) <= tolerance;
  }

  /**
   * Exact match on reduced terms, so 1280x720 matches 16:9 while 720x1280 does not.
   */
  public boolean matches(Size size) {
    int divider = gcd(size.getWidth(), size.getHeight());
    int x = size.getWidth() / divider;
    int y = size.getHeight() / divider;
    return mX == x && mY == y;
  }

  public float toFloat() {
    return (float) mX / mY;
  }

  public static float calculateAspectRatio(float x1, float y1, float x2, float y2) {
    return (x2 - x1) / (y2 - y1);
  }

  public static float calculateWidth(float bottom, float ratio) {
    return bottom * ratio;
  }

  public static float calculateHeight(float width, float ratio) {
    return width / ratio;
  }

  /**
   * Derives the left edge so that width equals height times ratio: y1 0, y2 100, x2 300 and ratio
   * 1.5 give 150. The right, top and bottom helpers follow the same pattern from the opposite
   * side, or divide by the ratio.
   */
  public static float calculateLeft(float y1, float x2, float y2, float ratio) {
    return x2 - (y2 - y1) * ratio;
  }

  public static float calculateRight(float x1, float y1, float y2, float ratio) {
    return x1 + (y2 - y1) * ratio;
  }

  public static float calculateTop(float x1, float x2, float y2, float ratio) {
    return y2 - (x2 - x1) / ratio;
  }

  public static float calculateBottom(float x1, float y1, float x2, float ratio) {
    return y1 + (x2 - x1) / ratio;
  }

  @Override public String toString() {
    return mX + ":" + mY;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mX);
    dest.writeInt(mY);
  }

  /**
   * Orders unequal ratios by their float value, so 4:3 sorts before 16:9.
   */
  @Override public int compareTo(@NonNull AspectRatio another) {
    if (equals(another)) {
      return 0;
    } else if (toFloat() - another.toFloat() > 0) {
      return 1;
    } else {
      return -1;
    }
  }
}
