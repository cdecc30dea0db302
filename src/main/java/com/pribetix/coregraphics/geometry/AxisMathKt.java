/*
 * Maps a flip axis to sign factors and, given a size, to a matrix that mirrors points within that
 * size. axisFlipMatrix takes the signs from axisVector, turns them into a scale matrix, and
 * concatenates it with a translation by the mirrored extent so that flipped coordinates fall back
 * into the size's range. A null axis or size is rejected before any work.
 */
package com.pribetix.coregraphics.geometry;

public final class AxisMathKt
{
    /**
     * Returns a vector with values 1 or -1 directing the flip along the given axis.
     */
    public static final com.pribetix.coregraphics.geometry.Point2 axisVector(final Axis axis) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(axis, "receiver$0");
        // A horizontal flip negates x and a vertical flip negates y, while none keeps both signs
        // at 1; the default branch throws for any constant not listed here.
        switch (axis) {
            case none: {
                return new com.pribetix.coregraphics.geometry.Point2(1.0f, 1.0f);
            }
            case horizontal: {
                return new com.pribetix.coregraphics.geometry.Point2(-1.0f, 1.0f);
            }
            case vertical: {
                return new com.pribetix.coregraphics.geometry.Point2(1.0f, -1.0f);
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Returns a matrix that flips any point along the given axis in a size.
     */
    public static final com.pribetix.coregraphics.geometry.Matrix2D axisFlipMatrix(final Axis axis, final com.pribetix.coregraphics.geometry.Size2 size) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(axis, "receiver$0");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(size, "size");
        final com.pribetix.coregraphics.geometry.Point2 vector = com.pribetix.coregraphics.geometry.AxisMathKt.axisVector(axis);
        // For none this is a scale by (1, 1); each other axis scales exactly one coordinate by -1.
        final com.pribetix.coregraphics.geometry.Matrix2D flip = com.pribetix.coregraphics.geometry.Matrix2D.Companion.scale(vector.getX(), vector.getY());
        com.pribetix.coregraphics.geometry.Matrix2D offset;
        switch (axis) {
            case none: {
                offset = com.pribetix.coregraphics.geometry.Matrix2D.IDENTITY;
                break;
            }
            case horizontal: {
                // The shift equals the flipped extent: if concat applies the flip first, x = 10 in
                // a width of 100 becomes -10 and then 90, so the range 0..100 maps onto 100..0.
                offset = com.pribetix.coregraphics.geometry.Matrix2D.Companion.translate(size.getWidth(), 0.0f);
                break;
            }
            case vertical: {
                offset = com.pribetix.coregraphics.geometry.Matrix2D.Companion.translate(0.0f, size.getHeight());
                break;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        final com.pribetix.coregraphics.geometry.Matrix2D matrix2D = offset;
        return flip.concat(matrix2D);
    }
}
