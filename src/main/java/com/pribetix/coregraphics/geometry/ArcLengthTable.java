/*
 * Maps distance along a cubic Bézier curve back to its parameter. Two parallel lists, parameters
 * and lengths, are filled once in the constructor from evenly spaced samples. Both lists begin at
 * 0 and end at parameter 1 with the full arc length, and parameterAtLength searches lengths and
 * interpolates between neighbouring parameters.
 */
package com.pribetix.coregraphics.geometry;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ArcLengthTable {

  /**
   * For sampleCount 4 the parameters become 0, 0.25, 0.5, 0.75 and 1, and each length is the arc
   * length of the part of the curve before that parameter, so both lists end up with sampleCount +
   * 1 entries.
   */
  public ArcLengthTable(final CubicBezier bezier, int sampleCount) {
    Intrinsics.checkParameterIsNotNull(bezier, "bezier");
    this.sampleCount = sampleCount;
    this.parameters = CollectionsKt.mutableListOf(new Float[]{0.0F});
    this.lengths = CollectionsKt.mutableListOf(new Float[]{0.0F});
    if (sampleCount == 1) {
      this.parameters.add(1.0F);
      this.lengths.add((float) bezier.arcLength());
    } else {
      int i = 1;
      for (int count = sampleCount; i < count; i += 1) {
        float t = (((float) i) / sampleCount);
        List<CubicBezier> segments = bezier.split(t);
        CubicBezier leftCurve = (CubicBezier) segments.get(0);
        float arcLength = (float) leftCurve.arcLength();
        this.lengths.add(arcLength);
        this.parameters.add(t);
        if (i == sampleCount - 1) {
          this.parameters.add(1.0F);
          this.lengths.add((float) bezier.arcLength());
        }
      } // for()
    }
  }

  private int sampleCount;
  private List<Float> parameters;
  private List<Float> lengths;

  public final float getTotalLength() {
    // The constructor seeds this list with 0, so lastOrNull finds an entry here.
    Float lastLength = (Float) CollectionsKt.lastOrNull(this.lengths);
    if (lastLength == null) {
      Intrinsics.throwNpe();
    }
    float mLength = lastLength.floatValue();
    return mLength;
  }

  /**
   * Example: lengths 0, 2, 5 with parameters 0, 0.5, 1 and length 3.5 give index 1, and lerp gives
   * 0.5 + 0.5 · 1.5 / 3 = 0.75; lengths at or past the end return parameter 1.
   */
  public final float parameterAtLength(float length) {
    int i = Interpolation.binarySearchIndex(this.lengths, length);
    float t;
    float lengthVal = ((Float) this.lengths.get(i)).floatValue();
    if (lengthVal == length || i == this.lengths.size() - 1) {
      t = ((Float) this.parameters.get(i)).floatValue();
    } else {
      float l0 = ((Float) this.lengths.get(i)).floatValue();
      float l1 = ((Float) this.lengths.get(i + 1)).floatValue();
      float t0 = ((Float) this.parameters.get(i)).floatValue();
      float t1 = ((Float) this.parameters.get(i + 1)).floatValue();
      t = Interpolation.lerp(length, l0, l1, t0, t1);
    }
    return t;
  } // parameterAtLength()
}
