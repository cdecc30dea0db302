/*
 * Finds where a ray crosses a segment using 2D cross products and Cramer's rule.
 */
package com.pribetix.coregraphics.geometry;

public final class SegmentIntersectionKt {
    // Intersects the ray p0->p1 with the segment [p2, p3); null if none or nearly parallel.
    public static final Point2 intersect(Point2 p0, Point2 p1, Point2 p2, Point2 p3) {
        Point2 r = p1.subtract(p0);
        Point2 s = p3.subtract(p2);
        Point2 qp = p2.subtract(p0);

        float denom = r.getX() * s.getY() - r.getY() * s.getX();
        // denom equals |r||s| times the sine of the angle between them, so this rejects pairs
        // whose squared sine is not above 1e-5.
        if (!(denom * denom > (r.getX() * r.getX() + r.getY() * r.getY()) * 1.0E-5f * (s.getX() * s.getX() + s.getY() * s.getY()))) {
            return null;
        }

        float t = (qp.getX() * s.getY() - qp.getY() * s.getX()) / denom;
        if (t < 0) {
            return null;
        }
        float u = (qp.getX() * r.getY() - qp.getY() * r.getX()) / denom;
        // Example: p0 (0,0), p1 (1,0), p2 (2,-1) and p3 (2,1) give denom 2, t 2 and u 0.5, so the
        // result is (2,0).
        if (u < 0 || u >= 1) {
            return null;
        }
        return p0.add(new Point2(r.getX() * t, r.getY() * t));
    }
}
