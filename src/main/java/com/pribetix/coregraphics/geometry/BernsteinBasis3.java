/*
 * The cubic Bernstein weight of the end point, t³, computed in double through Math.pow; invoke
 * unboxes any Number, so t = 0.5 gives 0.125.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BernsteinBasis3 extends Lambda implements Function1 {

  public static final BernsteinBasis3 INSTANCE = new BernsteinBasis3();

  BernsteinBasis3() {
    super(1);
  }

  public final float basis(float t) {
    float r = (float) Math.pow((double)t, 3.0);
    return r;
  }


  @Override
  public Object invoke(Object t) {
    return basis(((Number) t).floatValue());
  }
}
