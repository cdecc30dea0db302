/*
 * The cubic Bernstein weight of the second control point, 3t²(1 − t), the mirror of
 * BernsteinBasis1; t = 0.5 gives 0.375 and t = 0 or 1 gives 0.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BernsteinBasis2 extends Lambda implements Function1 {

  public static final BernsteinBasis2 INSTANCE = new BernsteinBasis2();

  BernsteinBasis2() {
    super(1);
  }

  public final float basis(float t) {
    float r = 3.0f * t * t * (1.0f - t);
    return r;
  }


  @Override
  public Object invoke(Object t) {
    return basis(((Number) t).floatValue());
  }
}
