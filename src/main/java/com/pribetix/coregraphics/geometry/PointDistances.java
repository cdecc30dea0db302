/*
 * Squared Euclidean distance between two points, skipping the square root; (0, 0) and (3, 4) give
 * 25.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

public final class PointDistances {

  public static final float squaredDistance(Point2 point1, Point2 point2) {
    Intrinsics.checkParameterIsNotNull(point1, "point1");
    Intrinsics.checkParameterIsNotNull(point2, "point2");
    float dx = point2.getX() - point1.getX();
    float dy = point2.getY() - point1.getY();
    float sqrDist = dx * dx + dy * dy;
    return sqrDist;
  }
}
