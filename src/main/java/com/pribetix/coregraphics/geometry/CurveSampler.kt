package com.pribetix.coregraphics.geometry

import kotlin.math.abs

class CurveSampler(
    private val points: List<Point2>,
    private val closed: Boolean
) {
    init {
        assert(points.size >= 4) { "control points count need >= 4" }
    }

    /**
     * Returns segment control points.
     * Converts the control points into cubic Bézier segments (uniform B-spline to Bézier basis).
     */
    private fun buildSegments(): List<CubicBezier> {
        // Emits one cubic segment per control point, with indices taken modulo the count so the
        // curve wraps around.
        val segments = mutableListOf<CubicBezier>()
        var lastE = Point2.ZERO
        for (i in points.indices) {
            val B1 = i // Start point
            val B2 = (i + 1) % points.size // End point
            val B3 = (i + 2) % points.size // Next end point
            // Only the first segment computes its start point, from four control points. Later
            // segments start at the previous end (lastE), so neighbouring segments share endpoints
            // exactly.
            if (i == 0) {
                val B0 = (i - 1 + points.size) % points.size // Last point
                val segPoints = FloatMatrix.fromArray(
                    arrayOf(
                        arrayOf(points[B0].x, points[B0].y),
                        arrayOf(points[B1].x, points[B1].y),
                        arrayOf(points[B2].x, points[B2].y),
                        arrayOf(points[B3].x, points[B3].y)
                    )
                )
                // Row 0 gives the start as (B0 + 4*B1 + B2)/6. For B0=(0,0), B1=(6,0), B2=(12,0)
                // that is (6,0).
                val bezier = bezierBasis4 * segPoints * basisScale
                val s =
                    Point2(bezier.get(0, 0), bezier.get(0, 1))  // start point, same as last segment's end point
                val s1 = Point2(bezier.get(1, 0), bezier.get(1, 1))
                val s2 = Point2(bezier.get(2, 0), bezier.get(2, 1))
                val e = Point2(bezier.get(3, 0), bezier.get(3, 1))
                segments.add(CubicBezier(s, s1, s2, e))
                lastE = Point2(e.x, e.y)
            } else {
                val segPoints = FloatMatrix.fromArray(
                    arrayOf(
                        arrayOf(points[B1].x, points[B1].y),
                        arrayOf(points[B2].x, points[B2].y),
                        arrayOf(points[B3].x, points[B3].y)
                    )
                )
                // Rows give s1=(4*B1+2*B2)/6, s2=(2*B1+4*B2)/6 and e=(B1+4*B2+B3)/6. The start is
                // not recomputed.
                val bezier = bezierBasis3 * segPoints * basisScale
                val s1 = Point2(bezier.get(0, 0), bezier.get(0, 1))
                val s2 = Point2(bezier.get(1, 0), bezier.get(1, 1))
                val e = Point2(bezier.get(2, 0), bezier.get(2, 1))
                // Connect next segment
                segments.add(CubicBezier(lastE, s1, s2, e))
                lastE = Point2(e.x, e.y)
            }
        }
        return segments
    }

    /**
     * @param spacing number of samples along the whole curve
     * @param thickness stroke width of line
     * @param cw true for clock wise, false for counter-clock-wise
     */
    fun sample(
        spacing: Int,
        thickness: Float,
        cw: Boolean
    ): List<Line2D> {
        val isCounterClockwise = Polygon2D(points.toTypedArray()).isCounterClockwise()
        // The sign picks the offset side. It is positive when the points' own winding differs from
        // the requested direction and negative when they match.
        @Suppress("NAME_SHADOWING")
        val thickness =
            if ((!isCounterClockwise && cw) || (isCounterClockwise && !cw)) abs(thickness)
            else -abs(thickness)
        val segments = buildSegments()
        val segmentSamplers = segments.map { BezierLengthSampler(it) }
        val length = segmentSamplers.sumOf { it.length.toDouble() }
        // Spacing is a sample count over the whole curve. A total length of 30 with spacing 10
        // puts a sample every 3 units.
        val interval = length.toFloat() / spacing
        var distance = 0f

        val lines = mutableListOf<Line2D>()

        // walk the segments, carrying the leftover distance into the next one
        for (segSampler in segmentSamplers) {
            // With segment length 10 and interval 3, samples fall at 0, 3, 6 and 9, and 2 carries
            // into the next segment. Samples keep an even spacing across segment joins.
            while (distance < segSampler.length) {
                val offsetLine = segSampler.offsetSegmentAt(distance, thickness)
                // For the counter-clockwise direction each offset line is reversed.
                lines.add(if (cw) offsetLine else offsetLine.reverse())
                distance += interval
            }
            distance -= segSampler.length
        }
        return lines
    }

    companion object {

        /**
         * B-spline to Bézier basis for the segments after the first one.
         */
        private val bezierBasis3 = FloatMatrix.fromArray(
            arrayOf(
                arrayOf(4.0f, 2.0f, 0.0f),
                arrayOf(2.0f, 4.0f, 0.0f),
                arrayOf(1.0f, 4.0f, 1.0f)
            )
        )

        /**
         * B-spline to Bézier basis for the first segment.
         */
        private val bezierBasis4 = FloatMatrix.fromArray(
            arrayOf(
                arrayOf(1.0f, 4.0f, 1.0f, 0.0f),
                arrayOf(0.0f, 4.0f, 2.0f, 0.0f),
                arrayOf(0.0f, 2.0f, 4.0f, 0.0f),
                arrayOf(0.0f, 1.0f, 4.0f, 1.0f)
            )
        )

        private var basisScale = 1f / 6f
    }
}
