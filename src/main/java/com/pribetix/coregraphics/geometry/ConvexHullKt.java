/*
 * Computes the bounds and the convex hull of a set of points. boundingRect scans an array for its
 * four extremes. convexHull sorts through sortByX, whose comparator orders by x and then y. It
 * then builds a lower and an upper chain with the turn test in cross and joins the two chains.
 */
package com.pribetix.coregraphics.geometry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ConvexHullKt
{
    /***
     * Creates a Rect2 that contains all points in a given array.
     * If points is empty, Rect2.empty is returned.
     */
    public static final com.pribetix.coregraphics.geometry.Rect2 boundingRect(final com.pribetix.coregraphics.geometry.Point2[] points) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(points, "points");
        if (points.length == 0) {
            return com.pribetix.coregraphics.geometry.Rect2.Companion.empty();
        }
        // The first point seeds all four extremes, so the loop visiting index 0 again changes
        // nothing. Example: (2, 5) and (-1, 3) give x -1, y 3, width 3, height 2.
        final com.pribetix.coregraphics.geometry.Point2 first = points[0];
        float xMin = first.getX();
        float yMin = first.getY();
        float xMax = first.getX();
        float yMax = first.getY();
        for (final com.pribetix.coregraphics.geometry.Point2 it : points) {
            if (it.getX() < xMin) {
                xMin = it.getX();
            }
            if (it.getY() < yMin) {
                yMin = it.getY();
            }
            if (it.getX() > xMax) {
                xMax = it.getX();
            }
            if (it.getY() > yMax) {
                yMax = it.getY();
            }
        }
        // A single point, or many equal points, gives a zero-size rect at that point.
        return new com.pribetix.coregraphics.geometry.Rect2(xMin, yMin, xMax - xMin, yMax - yMin);
    }

    public static final List<com.pribetix.coregraphics.geometry.Point2> sortByX(final List<com.pribetix.coregraphics.geometry.Point2> ps) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ps, "ps");
        return kotlin.collections.CollectionsKt.sortedWith((Iterable)ps, (Comparator)PointOrderComparator.INSTANCE);
    }

    /**
     * Returns the z component of (a - o) × (b - o): positive when o → a → b turns
     * counter-clockwise in a y-up frame, negative for clockwise, zero when collinear. Example: o
     * (0,0), a (1,0), b (1,1) gives 1·1 - 0·1 = 1.
     */
    public static final float cross(final com.pribetix.coregraphics.geometry.Point2 o, final com.pribetix.coregraphics.geometry.Point2 a, final com.pribetix.coregraphics.geometry.Point2 b) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(o, "o");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(a, "a");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(b, "b");
        return (a.getX() - o.getX()) * (b.getY() - o.getY()) - (a.getY() - o.getY()) * (b.getX() - o.getX());
    }

    /**
     * Convex hull algorithm (Andrew's monotone chain).
     * Returns fewer than 3 points for collinear input.
     */
    public static final List<com.pribetix.coregraphics.geometry.Point2> convexHull(final List<com.pribetix.coregraphics.geometry.Point2> points) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(points, "points");
        final List<com.pribetix.coregraphics.geometry.Point2> sorted = com.pribetix.coregraphics.geometry.ConvexHullKt.sortByX(points);
        // Empty and one-point inputs come back as the sorted copy without building any chain.
        if (sorted.size() <= 1) {
            return sorted;
        }
        final List<com.pribetix.coregraphics.geometry.Point2> lower = new ArrayList<com.pribetix.coregraphics.geometry.Point2>();
        for (int i = 0; i < sorted.size(); ++i) {
            // Points are popped while the last two and the new one fail to turn left, and a result
            // of 0 also pops, so collinear middle points are dropped. For the square sorted as
            // (0,0),(0,1),(1,0),(1,1), (0,1) is popped when (1,0) arrives, leaving
            // (0,0),(1,0),(1,1).
            while (lower.size() >= 2 && com.pribetix.coregraphics.geometry.ConvexHullKt.cross(lower.get(lower.size() - 2), lower.get(lower.size() - 1), sorted.get(i)) <= 0) {
                lower.remove(lower.size() - 1);
            }
            lower.add(sorted.get(i));
        }
        final List<com.pribetix.coregraphics.geometry.Point2> upper = new ArrayList<com.pribetix.coregraphics.geometry.Point2>();
        // The same scan over the reversed order yields the upper chain; for that square it keeps
        // (1,1),(0,1),(0,0).
        final List<com.pribetix.coregraphics.geometry.Point2> reversed = kotlin.collections.CollectionsKt.reversed(sorted);
        for (int i = 0; i < reversed.size(); ++i) {
            while (upper.size() >= 2 && com.pribetix.coregraphics.geometry.ConvexHullKt.cross(upper.get(upper.size() - 2), upper.get(upper.size() - 1), reversed.get(i)) <= 0) {
                upper.remove(upper.size() - 1);
            }
            upper.add(reversed.get(i));
        }
        // the last point of each chain is the first point of the other one
        upper.remove(upper.size() - 1);
        lower.remove(lower.size() - 1);
        // For the square the result is (0,0),(1,0),(1,1),(0,1), counter-clockwise in a y-up frame
        // from the first sorted point. Collinear (0,0),(1,0),(2,0) comes back as only (0,0),(2,0).
        return kotlin.collections.CollectionsKt.<com.pribetix.coregraphics.geometry.Point2>plus(lower, upper);
    }
}
