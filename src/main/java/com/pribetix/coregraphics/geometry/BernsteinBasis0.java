/*
 * The cubic Bernstein weight of the start point, (1 − t)³, computed in double through Math.pow;
 * invoke unboxes any Number, so t = 0.5 gives 0.125.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BernsteinBasis0 extends Lambda implements Function1 {

  public static final BernsteinBasis0 INSTANCE = new BernsteinBasis0();

  BernsteinBasis0() {
    super(1);
  }

  public final float basis(float t) {
    float r = (float) Math.pow(1.0 - t, 3.0);
    return r;
  }


  @Override
  public Object invoke(Object t) {
    return basis(((Number) t).floatValue());
  }
}
