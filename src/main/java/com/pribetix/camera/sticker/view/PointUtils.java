/*
 * Multiplies both coordinates of a point by one factor into a new Point2; for example, (10, 4)
 * with 1.5 gives (15, 6). A null point throws.
 */
package com.pribetix.camera.sticker.view;

import com.pribetix.coregraphics.geometry.Point2;

import kotlin.jvm.internal.Intrinsics;

public final class PointUtils {

    public static Point2 scalePoint(Point2 point, float scale) {
        Intrinsics.checkParameterIsNotNull(point, "point");
        return new Point2(point.getX() * scale, point.getY() * scale);
    }
}
