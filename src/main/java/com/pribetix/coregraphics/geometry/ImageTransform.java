/*
 * Pairs a mirror axis with a rotation and builds a Matrix2D for a given Size2 by concatenating the
 * AxisMathKt flip matrix with the RotationMatrixKt rotation matrix. Both fields are final, and
 * equality, hashing and the string form cover exactly those two fields, so transforms built from
 * the same axis and rotation compare equal.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTransform {

    private final Axis mirror;
    private final Rotation rotation;

    public ImageTransform(final Axis mirror, final Rotation rotation) {
        this.mirror = mirror;
        this.rotation = rotation;
    }

    // Mirror first, then rotate.
    public final Matrix2D computeMatrix(Size2 size) {
        return AxisMathKt.axisFlipMatrix(mirror, size).concat(RotationMatrixKt.rotationMatrixForSize(rotation, size));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageTransform)) return false;

        ImageTransform transform = (ImageTransform) o;

        if (!Intrinsics.areEqual(mirror, transform.mirror)) return false;
        if (!Intrinsics.areEqual(rotation, transform.rotation)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, consistent with areEqual treating two nulls as equal.
        int result = (mirror != null ? mirror.hashCode() : 0);
        result = 31 * result + (rotation != null ? rotation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImageTransform(mirror=" + mirror + ", rotation=" + rotation + ")";
    }
}
