package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

/**
 * A 4x4 matrix, given row by row; transform multiplies it with a column vector.
 */
public final class Matrix3D
{
    private final float[] m;

    public Matrix3D(final float m00, final float m01, final float m02, final float m03,
                    final float m10, final float m11, final float m12, final float m13,
                    final float m20, final float m21, final float m22, final float m23,
                    final float m30, final float m31, final float m32, final float m33) {
        this.m = new float[] { m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33 };
    }

    private Matrix3D(final float[] m) {
        this.m = m;
    }

    public final float get(final int row, final int column) {
        return this.m[row * 4 + column];
    }

    /**
     * Gauss-Jordan elimination with partial pivoting, in double precision. A singular matrix
     * gives infinite or NaN entries.
     */
    public final Matrix3D invert() {
        final double[][] a = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                a[r][c] = this.m[r * 4 + c];
            }
            a[r][4 + r] = 1.0;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int r = col + 1; r < 4; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            final double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            final double p = a[col][col];
            for (int c = 0; c < 8; c++) {
                a[col][c] /= p;
            }
            for (int r = 0; r < 4; r++) {
                if (r != col) {
                    final double f = a[r][col];
                    if (f != 0.0) {
                        for (int c = 0; c < 8; c++) {
                            a[r][c] -= f * a[col][c];
                        }
                    }
                }
            }
        }
        final float[] out = new float[16];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                out[r * 4 + c] = (float)a[r][4 + c];
            }
        }
        return new Matrix3D(out);
    }

    public final Vector4 transform(final Vector4 v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        final float[] r = new float[4];
        for (int i = 0; i < 4; i++) {
            r[i] = this.m[i * 4] * v.getX() + this.m[i * 4 + 1] * v.getY() + this.m[i * 4 + 2] * v.getZ() + this.m[i * 4 + 3] * v.getW();
        }
        return new Vector4(r[0], r[1], r[2], r[3]);
    }
}
