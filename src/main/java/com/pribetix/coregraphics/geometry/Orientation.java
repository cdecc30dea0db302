/*
 * Eight orientation cases, each mapped by OrientationTransformsKt to a mirror and rotation.
 */
package com.pribetix.coregraphics.geometry;

public enum Orientation {
    UP,
    UP_MIRRORED,
    DOWN,
    DOWN_MIRRORED,
    LEFT_MIRRORED,
    RIGHT,
    RIGHT_MIRRORED,
    LEFT
}
