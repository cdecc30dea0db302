package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

/**
 * A point (or vector) in two-dimensional coordinate space.
 */
public final class Point2
{
    private final float x;
    private final float y;
    public static final Point2 ZERO;
    public static final Companion Companion;

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float component1() {
        return this.x;
    }

    public final float component2() {
        return this.y;
    }

    public final Point2 copy(final float x, final float y) {
        return new Point2(x, y);
    }

    public final Point2 add(final Point2 other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return new Point2(this.x + other.x, this.y + other.y);
    }

    public final Point2 subtract(final Point2 other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return new Point2(this.x - other.x, this.y - other.y);
    }

    public final Point2 plus(final Point2 other) {
        return this.add(other);
    }

    public final Point2 minus(final Point2 other) {
        return this.subtract(other);
    }

    public final Point2 unaryMinus() {
        return new Point2(-this.x, -this.y);
    }

    public final Point2 times(final float factor) {
        return new Point2(this.x * factor, this.y * factor);
    }

    public final Point2 div(final float factor) {
        return new Point2(this.x / factor, this.y / factor);
    }

    public final Point2 scale(final float factor) {
        return this.times(factor);
    }

    public final Point2 scale(final float sx, final float sy) {
        return new Point2(this.x * sx, this.y * sy);
    }

    public final float dot(final Point2 other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return this.x * other.x + this.y * other.y;
    }

    /**
     * z of the three-dimensional cross product: positive when other lies counter-clockwise of this.
     */
    public final float cross(final Point2 other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return this.x * other.y - this.y * other.x;
    }

    public final float lengthSquared() {
        return this.x * this.x + this.y * this.y;
    }

    public final float length() {
        return (float)Math.sqrt((double)this.lengthSquared());
    }

    /**
     * Unit vector in the same direction; the zero vector gives NaN coordinates.
     */
    public final Point2 normalize() {
        return this.div(this.length());
    }

    /**
     * Rotates about the origin by angle radians (counter-clockwise for a y-up frame).
     */
    public final Point2 rotate(final float angle) {
        final float cos = (float)Math.cos((double)angle);
        final float sin = (float)Math.sin((double)angle);
        return new Point2(this.x * cos - this.y * sin, this.x * sin + this.y * cos);
    }

    /**
     * t = 0 gives this point, t = 1 gives other; values outside 0..1 extrapolate.
     */
    public final Point2 lerp(final Point2 other, final float t) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return new Point2(this.x + (other.x - this.x) * t, this.y + (other.y - this.y) * t);
    }

    /**
     * Applies the affine matrix: x' = a·x + c·y + tx, y' = b·x + d·y + ty.
     */
    public final Point2 transform(final Matrix2D matrix) {
        Intrinsics.checkParameterIsNotNull(matrix, "matrix");
        return new Point2(matrix.getA() * this.x + matrix.getC() * this.y + matrix.getTx(), matrix.getB() * this.x + matrix.getD() * this.y + matrix.getTy());
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Point2) {
                final Point2 point = (Point2)other;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
                if (Float.compare(this.x, point.x) == 0 && Float.compare(this.y, point.y) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y);
    }

    @Override
    public String toString() {
        return "Point2(x=" + this.x + ", y=" + this.y + ")";
    }

    public Point2(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    static {
        Companion = new Companion();
        ZERO = new Point2(0.0f, 0.0f);
    }

    public static final class Companion
    {
        private Companion() {
        }

        public final Point2 getZERO() {
            return com.pribetix.coregraphics.geometry.Point2.ZERO;
        }
    }
}
