package com.pribetix.coregraphics.render;

import com.pribetix.coregraphics.geometry.Face;
import com.pribetix.coregraphics.geometry.Point2;

/**
 * Vertices, texture coordinates and triangles from which a Mesh is built.
 */
public class GeometryData {
    private final Point2[] vertices;
    private final Point2[] uvs;
    private final Face[] indices;

    public GeometryData(Point2[] vertices, Point2[] uvs, Face[] indices) {
        this.vertices = vertices;
        this.uvs = uvs;
        this.indices = indices;
    }

    public final Point2[] getVertices() {
        return vertices;
    }

    public final Point2[] getUvs() {
        return uvs;
    }

    public final Face[] getIndices() {
        return indices;
    }
}
