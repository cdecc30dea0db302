package com.pribetix.coregraphics.geometry;

import java.util.Comparator;

/**
 * This comparator positions point following this rule:
 * - points are first compared by X coordinate, lowest X coordinate first,
 * then by Y coordinate, lowest Y coordinate first.
 */
final class PointOrderComparator<T> implements Comparator<Point2>
{
    public static final PointOrderComparator INSTANCE = new PointOrderComparator();

    @Override
    public final int compare(final com.pribetix.coregraphics.geometry.Point2 p1, final com.pribetix.coregraphics.geometry.Point2 p2) {
        // X values must be exactly equal for Y to decide the order; any difference in X decides
        // alone.
        if (p1.getX() == p2.getX()) {
            return (p1.getY() - p2.getY() > 0) ? 1 : ((p1.getY() == p2.getY()) ? 0 : -1);
        }
        return (p1.getX() - p2.getX() > 0) ? 1 : -1;
    }
}
