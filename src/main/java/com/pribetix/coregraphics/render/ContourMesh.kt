package com.pribetix.coregraphics.render

import com.pribetix.coregraphics.geometry.Face
import com.pribetix.coregraphics.geometry.Line2D
import com.pribetix.coregraphics.geometry.Point2

/**
 * A closed band along a contour: each edge runs from an inner point (start) to an outer point
 * (end). The inside is a fan around center, and neighbouring edges are joined by two triangles.
 * Texture v is 0 at the center and the inner points and 1 at the outer points, so a vertical
 * gradient texture feathers the band.
 */
fun ContourMesh(edges: List<Line2D>, center: Point2): Mesh {
    val n = edges.size
    val vertices = ArrayList<Point2>(2 * n + 1)
    val uvs = ArrayList<Point2>(2 * n + 1)
    vertices.add(center)
    uvs.add(Point2(0.5f, 0f))
    for (edge in edges) {
        vertices.add(edge.start)
        uvs.add(Point2(0.5f, 0f))
        vertices.add(edge.end)
        uvs.add(Point2(0.5f, 1f))
    }
    val faces = ArrayList<Face>(3 * n)
    for (i in 0 until n) {
        val j = (i + 1) % n
        val inner = (1 + 2 * i)
        val outer = (2 + 2 * i)
        val nextInner = (1 + 2 * j)
        val nextOuter = (2 + 2 * j)
        faces.add(Face(0, inner, nextInner))
        faces.add(Face(inner, outer, nextInner))
        faces.add(Face(nextInner, outer, nextOuter))
    }
    return Mesh(vertices.toTypedArray(), uvs.toTypedArray(), faces.toTypedArray())
}
