/*
 * Models a line through two points whose LineType decides which ends are clamped when measuring
 * distance to a point. Distance comes from projecting the point onto the start-to-end direction,
 * and distance takes the root of distanceSquared. reverse swaps the endpoints and extend builds a
 * parallel copy, and both keep the type.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

public final class Line2D {

    private Point2 start;
    private Point2 end;
    private LineType type;

    public Line2D(final Point2 start, final Point2 end, final LineType type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public final Point2 getEnd() {
        return end;
    }

    public final Line2D reverse() {
        return new Line2D(end, start, type);
    }

    // Shifts the line sideways along its normal by the given distance.
    public final Line2D extend(float distance) {
        Point2 direction = end.subtract(start);
        Point2 normalize = new Point2(-direction.getY(), direction.getX());
        float length = normalize.length();
        Point2 push = new Point2(normalize.getX() * distance, normalize.getY() * distance);
        // Dividing by the normal's length makes the offset exactly distance long. For example,
        // (0,0)->(2,0) with distance 1 gives normal (0,2), length 2 and delta (0,1), so the result
        // runs (0,1)->(2,1); the sign of distance picks the side.
        Point2 delta = new Point2(push.getX() / length, push.getY() / length);
        Point2 extendedStart = start.add(delta);
        // The end is the new start plus the original direction, so length and direction are
        // unchanged.
        Point2 extendedEnd = extendedStart.add(direction);
        return new Line2D(extendedStart, extendedEnd, type);
    }

    public final Point2 getStart() {
        return start;
    }

    public final float distanceSquared(Point2 point) {
        Point2 a = end.subtract(start);
        Point2 b = point.subtract(start);
        // t is the projection scaled by the squared length, so 0 marks start and dot(a, a) marks
        // end.
        float t = PointMathKt.dot(b, a);
        // Ray and Segment clamp at start, Segment and PolyEdge at end, and Line never clamps.
        if (t <= 0 && (type == LineType.Ray || type == LineType.Segment)) {
            return b.lengthSquared();
        }
        float threshold = PointMathKt.dot(a, a);
        if (t >= threshold && (type == LineType.Segment || type == LineType.PolyEdge)) {
            Point2 c = point.subtract(end);
            return c.lengthSquared();
        }
        // Perpendicular distance by Pythagoras: for segment (0,0)-(2,0) and point (1,1), t is 2
        // and threshold is 4, giving 2 - 4/4 = 1.
        return b.lengthSquared() - t * t / threshold;
    }

    public final float distance(Point2 point) {
        float dist = (float) Math.sqrt(distanceSquared(point));
        return dist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Line2D)) return false;

        Line2D line2D = (Line2D) o;

        if (!Intrinsics.areEqual(start, line2D.start)) return false;
        if (!Intrinsics.areEqual(end, line2D.end)) return false;
        if (!Intrinsics.areEqual(type, line2D.type)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Line2D(start=" + start + ", end=" + end + ", type=" + type + ")";
    }
}
