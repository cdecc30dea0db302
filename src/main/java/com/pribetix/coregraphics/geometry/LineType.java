/*
 * Chooses which ends Line2D.distanceSquared clamps when measuring to a point.
 */
package com.pribetix.coregraphics.geometry;

public enum LineType {
    Line,
    Ray,
    Segment,
    PolyEdge
}
