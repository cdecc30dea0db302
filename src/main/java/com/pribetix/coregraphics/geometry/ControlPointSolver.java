/*
 * Solves the 2×2 linear system m00·a + m01·b = m10 and m11·a + v0·b = v1 by substitution,
 * returning a as x and b as y. m00 and m11 must be non-zero, since both appear as divisors.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Lambda;

final class ControlPointSolver extends Lambda<Point2> implements Function6<Float, Float, Float, Float, Float, Float, Point2> {

  ControlPointSolver() {
    super(6);
  }

  public static final ControlPointSolver INSTANCE = new ControlPointSolver();

  public final Point2 solve(float m00, float m01, float m10, float m11, float v0, float v1) {
    float m22 = (m10 - m00 / m11 * v1) / (m01 - v0 * m00 / m11);
    Point2 p = new Point2((m10 - m01 * m22) / m00, m22);
    return p;
  }


  @Override
  public Point2 invoke(Float m00, Float m01, Float m10, Float m11, Float v0, Float v1) {
    return solve(m00, m01, m10, m11, v0, v1);
  }
}
