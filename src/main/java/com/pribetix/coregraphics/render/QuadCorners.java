package com.pribetix.coregraphics.render;

import com.pribetix.coregraphics.geometry.Point2;

/**
 * Something drawn as a (possibly rotated) quad, with its four corners in scene coordinates.
 */
public interface QuadCorners {
    Point2 getTopLeft();

    Point2 getTopRight();

    Point2 getBottomLeft();

    Point2 getBottomRight();
}
