/*
 * The cubic Bernstein weight of the first control point, 3(1 − t)²t; invoke unboxes any Number, so
 * t = 0.5 gives 0.375 and t = 0 or 1 gives 0.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BernsteinBasis1 extends Lambda implements Function1 {

  public static final BernsteinBasis1 INSTANCE = new BernsteinBasis1();

  BernsteinBasis1() {
    super(1);
  }

  public final float basis(float t) {
    float r = 3.0f * (1.0f - t) * (1.0f - t) * t;
    return r;
  }

  @Override
  public Object invoke(Object t) {
    return basis(((Number) t).floatValue());
  }
}
