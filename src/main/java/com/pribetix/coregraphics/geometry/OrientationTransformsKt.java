/*
 * Maps each Orientation to an ImageTransform of mirror axis and rotation, using a direct table or
 * a transposed table chosen by orientationTransform. Each transposed entry equals the direct entry
 * with the horizontal mirror toggled and 180 degrees added to the rotation. For example, UP goes
 * from (none, none) to (horizontal, angle180) and LEFT from (none, angle90) to (horizontal,
 * angle270).
 */
package com.pribetix.coregraphics.geometry;

import kotlin.NoWhenBranchMatchedException;

public final class OrientationTransformsKt {
    public static final ImageTransform orientationTransform(Orientation receiver, boolean transposed) {
        return transposed ? transposedTransform(receiver) : directTransform(receiver);
    }

    // Mirror and rotation that bring an image with the given orientation upright.
    public static final ImageTransform directTransform(Orientation receiver) {
        switch (receiver) {
            case UP:
                return new ImageTransform(Axis.none, Rotation.none);
            case UP_MIRRORED:
                return new ImageTransform(Axis.horizontal, Rotation.none);
            case DOWN:
                return new ImageTransform(Axis.none, Rotation.angle180);
            case DOWN_MIRRORED:
                return new ImageTransform(Axis.horizontal, Rotation.angle180);
            case LEFT:
                return new ImageTransform(Axis.none, Rotation.angle90);
            case LEFT_MIRRORED:
                // LEFT_MIRRORED pairs with angle270 and RIGHT_MIRRORED with angle90, the reverse
                // of LEFT and RIGHT.
                return new ImageTransform(Axis.horizontal, Rotation.angle270);
            case RIGHT:
                return new ImageTransform(Axis.none, Rotation.angle270);
            case RIGHT_MIRRORED:
                return new ImageTransform(Axis.horizontal, Rotation.angle90);
            // All eight constants have cases, so a non-null value never reaches this branch; a
            // null receiver throws NullPointerException at the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final ImageTransform transposedTransform(Orientation receiver) {
        switch (receiver) {
            case UP:
                return new ImageTransform(Axis.horizontal, Rotation.angle180);
            case UP_MIRRORED:
                return new ImageTransform(Axis.none, Rotation.angle180);
            case DOWN:
                return new ImageTransform(Axis.horizontal, Rotation.none);
            case DOWN_MIRRORED:
                return new ImageTransform(Axis.none, Rotation.none);
            case LEFT:
                return new ImageTransform(Axis.horizontal, Rotation.angle270);
            case LEFT_MIRRORED:
                return new ImageTransform(Axis.none, Rotation.angle90);
            case RIGHT:
                return new ImageTransform(Axis.horizontal, Rotation.angle90);
            case RIGHT_MIRRORED:
                return new ImageTransform(Axis.none, Rotation.angle270);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
