/*
 * Wraps an array of vertices as a polygon and answers orientation, bounds and edge intersection
 * queries, where each edge runs from a vertex to the next and the last joins back to the first.
 */
package com.pribetix.coregraphics.geometry

class Polygon2D(val vertices: Array<Point2>) {
    val bounds: Rect2 get() = boundingRect(vertices)

    /**
     * Signed area test over the polygon edges (shoelace formula).
     */
    fun isCounterClockwise(): Boolean {
        var sum = 0f
        for (i in vertices.indices) {
            val a = vertices[i]
            val b = vertices[(i + 1 + vertices.size) % vertices.size]
            // For (0,0), (1,0), (0,1) the terms are 0, -1 and 0, so the sum is -1 and the method
            // returns false.
            sum += (b.x - a.x) * (b.y + a.y)
        }
        // An empty array or a zero-area polygon sums to 0 and returns false.
        return sum > 0
    }

    fun intersectRay(rayStart: Point2, rayEnd: Point2): List<Point2> {
        val res = mutableListOf<Point2>()
        for (i in vertices.indices) {
            val localStart = vertices[i]
            val localEnd = vertices[(i + 1 + vertices.size) % vertices.size]
            intersect(rayStart, rayEnd, localStart, localEnd)?.let { res.add(it) }
        }
        return res
    }

    companion object {
        fun fromPoints(points: List<Point2>): Polygon2D {
            return Polygon2D(convexHull(points).toTypedArray())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Polygon2D) return false

        if (!vertices.contentEquals(other.vertices)) return false

        return true
    }

    override fun hashCode(): Int {
        return vertices.contentHashCode()
    }

    override fun toString(): String {
        return "Polygon2D(vertices=${vertices.contentToString()})"
    }


}
