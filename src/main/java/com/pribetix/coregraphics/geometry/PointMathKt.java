/*
 * Small point and vector helpers built on Point2: direction angle, midpoint, distance, dot
 * product, stepping along a segment, and mapping an array of points through a Matrix2D. Each
 * helper returns a new value or list computed from the coordinates it is given.
 */
package com.pribetix.coregraphics.geometry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PointMathKt
{
    /**
     * Returns the two-dimensional angle between two points in radians.
     */
    public static final float angle(final com.pribetix.coregraphics.geometry.Point2 point1, final com.pribetix.coregraphics.geometry.Point2 point2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(point1, "point1");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(point2, "point2");
        // atan2 of the difference gives the direction from point1 to point2 in (-π, π]; from (0,0)
        // to (0,1) it is π/2, and to (-1,0) it is π.
        return (float)Math.atan2((double)(point2.getY() - point1.getY()), (double)(point2.getX() - point1.getX()));
    }

    public static final com.pribetix.coregraphics.geometry.Point2 midpoint(final com.pribetix.coregraphics.geometry.Point2 point1, final com.pribetix.coregraphics.geometry.Point2 point2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(point1, "point1");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(point2, "point2");
        // Half the difference is added to point1: (2,4) and (6,0) give (4,2).
        return new com.pribetix.coregraphics.geometry.Point2(point1.getX() + (point2.getX() - point1.getX()) / 2.0F, point1.getY() + (point2.getY() - point1.getY()) / 2.0F);
    }

    public static final float distance(final com.pribetix.coregraphics.geometry.Point2 point1, final com.pribetix.coregraphics.geometry.Point2 point2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(point1, "point1");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(point2, "point2");
        // Euclidean length of point2 - point1; (0,0) to (3,4) gives 5.
        return (float)Math.sqrt((double)((point2.getX() - point1.getX()) * (point2.getX() - point1.getX()) + (point2.getY() - point1.getY()) * (point2.getY() - point1.getY())));
    }

    public static final float dot(final com.pribetix.coregraphics.geometry.Point2 p1, final com.pribetix.coregraphics.geometry.Point2 p2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(p1, "p1");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(p2, "p2");
        return p1.getX() * p2.getX() + p1.getY() * p2.getY();
    }

    public static final com.pribetix.coregraphics.geometry.Point2 moveTowards(final com.pribetix.coregraphics.geometry.Point2 start, final com.pribetix.coregraphics.geometry.Point2 end, final float distance) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(start, "start");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(end, "end");
        final float dx = end.getX() - start.getX();
        final float dy = end.getY() - start.getY();
        // f rescales the full offset so its length becomes distance: start (0,0), end (3,4),
        // distance 10 gives f = 2 and the point (6,8), beyond end; a negative distance moves away
        // from end. When start equals end the length is 0 and both coordinates come out NaN.
        final float f = distance / (float)Math.sqrt((double)(dx * dx + dy * dy));
        return new com.pribetix.coregraphics.geometry.Point2(f * dx + start.getX(), f * dy + start.getY());
    }

    public static final List<com.pribetix.coregraphics.geometry.Point2> transformPoints(final com.pribetix.coregraphics.geometry.Point2[] points, final com.pribetix.coregraphics.geometry.Matrix2D matrix) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(points, "points");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(matrix, "matrix");
        // The list is presized to the array and filled in array order, so index i holds the
        // transform of points[i]; an empty array gives an empty list.
        final Collection<com.pribetix.coregraphics.geometry.Point2> destination = (Collection<com.pribetix.coregraphics.geometry.Point2>)new ArrayList<com.pribetix.coregraphics.geometry.Point2>(points.length);
        for (final com.pribetix.coregraphics.geometry.Point2 it : points) {
            destination.add(it.transform(matrix));
        }
        return (List<com.pribetix.coregraphics.geometry.Point2>)destination;
    }
}
