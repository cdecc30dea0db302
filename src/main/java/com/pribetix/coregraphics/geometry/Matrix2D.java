package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

/**
 * An affine transform of the plane, stored as | a b 0 | c d 0 | tx ty 1 | for row vectors:
 * x' = a·x + c·y + tx, y' = b·x + d·y + ty. m1.concat(m2) applies m1 first, then m2.
 */
public final class Matrix2D
{
    private final float a;
    private final float b;
    private final float c;
    private final float d;
    private final float tx;
    private final float ty;
    public static final Matrix2D IDENTITY;
    public static final Companion Companion;

    public final float getA() {
        return this.a;
    }

    public final float getB() {
        return this.b;
    }

    public final float getC() {
        return this.c;
    }

    public final float getD() {
        return this.d;
    }

    public final float getTx() {
        return this.tx;
    }

    public final float getTy() {
        return this.ty;
    }

    /**
     * This transform followed by other.
     */
    public final Matrix2D concat(final Matrix2D other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return new Matrix2D(
                this.a * other.a + this.b * other.c,
                this.a * other.b + this.b * other.d,
                this.c * other.a + this.d * other.c,
                this.c * other.b + this.d * other.d,
                this.tx * other.a + this.ty * other.c + other.tx,
                this.tx * other.b + this.ty * other.d + other.ty);
    }

    public final float determinant() {
        return this.a * this.d - this.b * this.c;
    }

    /**
     * The inverse transform; a singular matrix gives infinite or NaN entries.
     */
    public final Matrix2D invert() {
        final float det = this.determinant();
        return new Matrix2D(
                this.d / det,
                -this.b / det,
                -this.c / det,
                this.a / det,
                (this.c * this.ty - this.d * this.tx) / det,
                (this.b * this.tx - this.a * this.ty) / det);
    }

    /**
     * Column-major 3x3 matrix for GLSL (mat3 uniform), acting on column vectors (x, y, 1).
     */
    public final float[] toGlMatrix() {
        return new float[] { this.a, this.b, 0.0f, this.c, this.d, 0.0f, this.tx, this.ty, 1.0f };
    }

    /**
     * The same transform as an android.graphics.Matrix.
     */
    public final android.graphics.Matrix toAndroidMatrix() {
        final android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setValues(new float[] { this.a, this.c, this.tx, this.b, this.d, this.ty, 0.0f, 0.0f, 1.0f });
        return matrix;
    }

    public static final Matrix2D scale(final float sx, final float sy) {
        return Companion.scale(sx, sy);
    }

    public static final Matrix2D rotation(final float angle) {
        return Companion.rotation(angle);
    }

    public static final Matrix2D translation(final float x, final float y) {
        return Companion.translation(x, y);
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Matrix2D) {
                final Matrix2D m = (Matrix2D)other;
                if (Float.compare(this.a, m.a) == 0 && Float.compare(this.b, m.b) == 0 && Float.compare(this.c, m.c) == 0 && Float.compare(this.d, m.d) == 0 && Float.compare(this.tx, m.tx) == 0 && Float.compare(this.ty, m.ty) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.a);
        result = result * 31 + Float.floatToIntBits(this.b);
        result = result * 31 + Float.floatToIntBits(this.c);
        result = result * 31 + Float.floatToIntBits(this.d);
        result = result * 31 + Float.floatToIntBits(this.tx);
        return result * 31 + Float.floatToIntBits(this.ty);
    }

    @Override
    public String toString() {
        return "Matrix2D(a=" + this.a + ", b=" + this.b + ", c=" + this.c + ", d=" + this.d + ", tx=" + this.tx + ", ty=" + this.ty + ")";
    }

    public Matrix2D(final float a, final float b, final float c, final float d, final float tx, final float ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    static {
        Companion = new Companion();
        IDENTITY = new Matrix2D(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
    }

    public static final class Companion
    {
        private Companion() {
        }

        public final Matrix2D getIDENTITY() {
            return com.pribetix.coregraphics.geometry.Matrix2D.IDENTITY;
        }

        public final Matrix2D scale(final float sx, final float sy) {
            return new Matrix2D(sx, 0.0f, 0.0f, sy, 0.0f, 0.0f);
        }

        /**
         * angle in radians: (1,0) goes to (cos, sin).
         */
        public final Matrix2D rotation(final float angle) {
            final float cos = (float)Math.cos((double)angle);
            final float sin = (float)Math.sin((double)angle);
            return new Matrix2D(cos, sin, -sin, cos, 0.0f, 0.0f);
        }

        public final Matrix2D translation(final float x, final float y) {
            return new Matrix2D(1.0f, 0.0f, 0.0f, 1.0f, x, y);
        }

        public final Matrix2D translate(final float x, final float y) {
            return this.translation(x, y);
        }
    }
}
