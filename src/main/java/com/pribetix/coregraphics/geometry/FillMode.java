package com.pribetix.coregraphics.geometry;

/**
 * Modes for scaling a rect into a target rect.
 *
 * Aspect fill modes: both axes are scaled by the same factor, so the aspect ratio is preserved.
 *
 * Stretch mode: width and height are scaled independently to fill the target.
 */
public enum FillMode
{
    /**
     * none keeps scale 1 in fitInto; only alignment applies.
     */
    none,
    aspectFillInside,
    aspectFillOutside,
    aspectFillWidth,
    aspectFillHeight,
    stretchFill;
}
