package com.pribetix.coregraphics.geometry;

/**
 * Describes one of the possible flipping axes.
 */
public enum Axis
{
    /**
     * none yields an identity scale and no offset.
     */
    none,
    horizontal,
    vertical;
}
