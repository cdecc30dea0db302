/*
 * Wraps a list of Point2 vertices as a value type whose equality, hash and string form all
 * delegate to the list. Nothing shown assigns vertices, and equals and hashCode both accept a null
 * list.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LineSegmentChain {

    private List<Point2> vertices;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LineSegmentChain)) return false;

        LineSegmentChain that = (LineSegmentChain) o;

        if (!Intrinsics.areEqual(vertices, that.vertices)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return vertices != null ? vertices.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LineSegmentChain(vertices=" + vertices + ")";
    }
}
