/*
 * Yields a point off end, perpendicular to the line from end to start, and hands end, that point
 * and innerLength to PointMathKt.moveTowards.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

public final class ControlReflector {

  public static final Point2 reflectControl(Point2 start, Point2 end, float innerLength) {
    Intrinsics.checkParameterIsNotNull(start, "start");
    Intrinsics.checkParameterIsNotNull(end, "end");
    // start rotated by 90 degrees around end
    float x = end.getY() + end.getX() - start.getY();
    // Example: start (1, 0) and end (0, 0) give the turned point (0, 1), a counterclockwise turn
    // when y points up.
    float y = start.getX() + end.getY() - end.getX();
    Point2 outerControlPoint = PointMathKt.moveTowards(end, new Point2(x, y), innerLength);
    return outerControlPoint;
  }
}
