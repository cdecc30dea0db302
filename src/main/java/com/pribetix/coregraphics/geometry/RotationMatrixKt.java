/*
 * Builds matrices for quarter-turn rotations. rotationMatrix returns a fixed matrix for each
 * Rotation. rotationMatrixForSize concatenates that matrix with a translation sized from the
 * content, so the rotated content is shifted by its rotated extent. For none it returns IDENTITY
 * directly.
 */
package com.pribetix.coregraphics.geometry;

public final class RotationMatrixKt
{
    /**
     * Returns a rotation matrix defined by the given rotation angle.
     */
    public static final com.pribetix.coregraphics.geometry.Matrix2D rotationMatrix(final Rotation rotation) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rotation, "receiver$0");
        switch (rotation) {
            case none: {
                // Every entry is exactly 0, 1 or -1, so no sine or cosine rounding enters any of
                // the four matrices.
                return new com.pribetix.coregraphics.geometry.Matrix2D(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
            }
            case angle90: {
                return new com.pribetix.coregraphics.geometry.Matrix2D(0.0f, 1.0f, -1.0f, 0.0f, 0.0f, 0.0f);
            }
            case angle180: {
                return new com.pribetix.coregraphics.geometry.Matrix2D(-1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f);
            }
            case angle270: {
                return new com.pribetix.coregraphics.geometry.Matrix2D(0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
            }
            default: {
                // Thrown only for a constant not listed above.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Returns a rotation matrix for the given size and rotation
     */
    public static final com.pribetix.coregraphics.geometry.Matrix2D rotationMatrixForSize(final Rotation rotation, final com.pribetix.coregraphics.geometry.Size2 size) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rotation, "receiver$0");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(size, "size");
        com.pribetix.coregraphics.geometry.Matrix2D offset;
        switch (rotation) {
            case none: {
                // none returns IDENTITY at once, with no concat.
                return com.pribetix.coregraphics.geometry.Matrix2D.IDENTITY;
            }
            case angle90: {
                // After a quarter turn the content's extent along x is the old height, so 90
                // shifts x by the height and 270 shifts y by the width, while 180 keeps both
                // extents and shifts by each. Example: size 100×50 at 90 shifts x by 50.
                offset = com.pribetix.coregraphics.geometry.Matrix2D.Companion.translate(size.getHeight(), 0.0f);
                break;
            }
            case angle180: {
                offset = com.pribetix.coregraphics.geometry.Matrix2D.Companion.translate(size.getWidth(), size.getHeight());
                break;
            }
            case angle270: {
                offset = com.pribetix.coregraphics.geometry.Matrix2D.Companion.translate(0.0f, size.getWidth());
                break;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        final com.pribetix.coregraphics.geometry.Matrix2D offsetMatrix = offset;
        return com.pribetix.coregraphics.geometry.RotationMatrixKt.rotationMatrix(rotation).concat(offsetMatrix);
    }
}
