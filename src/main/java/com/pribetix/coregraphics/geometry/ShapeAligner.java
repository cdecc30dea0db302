/*
 * Fits a similarity transform (uniform scale, rotation and translation) that maps shape2 onto
 * shape1 in the weighted least-squares sense. It accumulates weighted sums over matching vertex
 * pairs and solves the 4×4 normal equations for the coefficients a, b, tx and ty. It then turns a
 * and b into an angle and a scale and composes the result as a Matrix2D.
 */
package com.pribetix.coregraphics.geometry;

import java.util.List;
import kotlin._Assertions;
import kotlin.jvm.internal.Intrinsics;

public final class ShapeAligner {

  public static final Matrix2D alignShapes(List<Point2> shape1, List<Point2> shape2, List<Float> weights) {
    Intrinsics.checkParameterIsNotNull(shape1, "shape1");
    Intrinsics.checkParameterIsNotNull(shape2, "shape2");
    Intrinsics.checkParameterIsNotNull(weights, "weights");
    // Both size checks run only when Kotlin assertions are enabled; the three lists must pair up
    // index by index.
    if (_Assertions.ENABLED && !(shape1.size() == shape2.size())) {
      throw new AssertionError("needs to be same count of vertices");
    }
    if (_Assertions.ENABLED && !(shape1.size() == weights.size())) {
      throw new AssertionError("weights count needs to be same count as vertices");
    }

    float sumX1 = 0f, sumY1 = 0f, sumX2 = 0f, sumY2 = 0f;
    float sumW = 0f, dotProduct = 0f, crossProduct = 0f, normSq2 = 0f;

    for (int i = 0, count = shape1.size(); i < count; i += 1) {
      sumX1 += weights.get(i) * shape1.get(i).getX();
      sumY1 += weights.get(i) * shape1.get(i).getY();
      sumX2 += weights.get(i) * shape2.get(i).getX();
      sumY2 += weights.get(i) * shape2.get(i).getY();

      float sumOfProducts = (shape1.get(i).getX() * shape2.get(i).getX() + shape1.get(i).getY() * shape2.get(i).getY());
      dotProduct += weights.get(i) * sumOfProducts;

      float diffOfProducts = (shape1.get(i).getY() * shape2.get(i).getX() - shape1.get(i).getX() * shape2.get(i).getY());
      crossProduct += weights.get(i) * diffOfProducts;

      normSq2 += weights.get(i) * (shape2.get(i).getX() * shape2.get(i).getX() + shape2.get(i).getY() * shape2.get(i).getY());
      sumW += weights.get(i);
    }

    // Rows are the normal equations for x' = a·x − b·y + tx and y' = b·x + a·y + ty over the
    // shape2 points, with sumX1, sumY1, dotProduct and crossProduct on the right-hand side.
    Matrix3D tMatrix = new Matrix3D(
        sumX2, -sumY2, sumW, 0f,
        sumY2, sumX2, 0f, sumW,
        normSq2, 0f, sumX2, sumY2,
        0f, normSq2, -sumY2, sumX2
        );

    Matrix3D invertedTMatrix = tMatrix.invert();
    Vector4 qVector = new Vector4(sumX1, sumY1, dotProduct, crossProduct);

    Vector4 coeffVector = invertedTMatrix.transform(qVector);

    // a = scale·cos θ and b = scale·sin θ, so atan2 and hypot recover θ and scale; a = 0, b = 2
    // gives θ = π/2 and scale 2.
    double theta = Math.atan2(coeffVector.getY(), coeffVector.getX());
    double scale = Math.hypot(coeffVector.getX(), coeffVector.getY());
    float tx = coeffVector.getZ();
    float ty = coeffVector.getW();

    // Scale, rotation and translation are joined through Matrix2D.concat in that order.
    Matrix2D r = Matrix2D.Companion.scale((float) scale, (float) scale)
        .concat(Matrix2D.Companion.rotation((float) theta))
        .concat(Matrix2D.Companion.translation((float) tx, (float) ty));
    return r;
  }
}
