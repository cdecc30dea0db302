/*
 * Helpers for table lookup: binarySearchIndex finds the bracketing entry in an ascending list, and
 * lerp maps a value linearly between two pairs, as parameterAtLength does.
 */
package com.pribetix.coregraphics.geometry;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Interpolation {

  public static final float lerp(float x, float x0, float x1, float y0, float y1) {
    // Example: lerp(3.5, 2, 5, 0.5, 1) = 0.75; x1 equal to x0 divides by zero.
    return y0 + (y1 - y0) * (x - x0) / (x1 - x0);
  }


  public static final <T extends Comparable<? super T>> int binarySearchIndex(List<? extends T> array, T value) {
    Intrinsics.checkParameterIsNotNull(array, "array");
    Intrinsics.checkParameterIsNotNull(value, "value");
    // The list must be non-empty and sorted ascending; values at or beyond either end clamp to the
    // first or last index.
    if (value.compareTo(array.get(0)) <= 0) {
      return 0;
    }
    if (value.compareTo(array.get(array.size()-1)) >= 0) {
      return array.size() - 1;
    }

    int start = 0;
    int end = array.size();
    while (start < end) {
      int mid = (start + end) / 2;
      if (Intrinsics.areEqual(value, array.get(mid))) {
        return mid;
      } else {
        int compare = value.compareTo(array.get(mid));
        if (compare < 0) {
          end = mid;
        } else {
          start = mid+1;
        }
      }
    } //while() {...}
    // index of the last element below the value
    return start - 1;
  }
}
