/*
 * Places points by distance along a cubic Bézier curve. The constructor builds a 50-sample
 * arc-length table once, and offsetSegmentAt turns a distance into a curve parameter through that
 * table before asking the curve for its normal segment there.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

public final class BezierLengthSampler {

  public BezierLengthSampler(CubicBezier bezier) {
    Intrinsics.checkParameterIsNotNull(bezier, "bezier");
    this.curve = bezier;
    this.table = new ArcLengthTable(bezier, 50);
  }

  private CubicBezier curve;

  private ArcLengthTable table;

  public final float getLength() {
    return this.table.getTotalLength();
  }

  public final Line2D offsetSegmentAt(float position, float offset) {
    float t = this.table.parameterAtLength(position);
    Line2D normalSegment = this.curve.normalSegmentAt(t, offset);
    return normalSegment;
  }
}
