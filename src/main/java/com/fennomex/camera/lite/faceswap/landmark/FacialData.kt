/*
 * Wraps a face's landmark list and derives the geometry used to align two faces: eye centres,
 * distance and angle, a jaw outline closed by an elliptical arc, an inner contour, a mouth centre,
 * seven weighted alignment points, a contour mesh fitted against a target area, and a levelling
 * and scaling correction. Derived values are cached lazily in private fields outside the
 * constructor, so equals ignores them and copy or transform start with empty caches. Index 65 is
 * read, so the list needs at least 66 points.
 */
package com.fennomex.camera.lite.faceswap.landmark

import com.pribetix.coregraphics.geometry.Matrix2D
import com.pribetix.coregraphics.geometry.Point2
import com.pribetix.coregraphics.geometry.Polygon2D
import com.pribetix.coregraphics.geometry.Line2D
import com.pribetix.coregraphics.geometry.LineSegmentChain
import com.pribetix.coregraphics.geometry.LineType
import com.pribetix.coregraphics.geometry.CurveSampler
import com.pribetix.coregraphics.geometry.PointDistances
import com.pribetix.coregraphics.geometry.CubicBezier
import com.pribetix.coregraphics.geometry.Size2
import com.pribetix.coregraphics.geometry.ShapeAligner
import com.pribetix.coregraphics.geometry.angle
import com.pribetix.coregraphics.geometry.midpoint
import com.pribetix.coregraphics.geometry.distance
import com.pribetix.coregraphics.geometry.transformPoints
import com.pribetix.coregraphics.geometry.boundingRect
import com.pribetix.coregraphics.render.Mesh
import com.pribetix.coregraphics.render.ContourMesh
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

data class FacialData(private val points: List<Point2>) {

    // Seven points on the unit circle, stepping by -PI/8 starting from (1, 0)
    private fun buildRotatedPoints(): List<Point2> {
        val points = mutableListOf<Point2>()
        val matrix = Matrix2D.rotation((-Math.PI / 8.0).toFloat())
        var p = Point2(1f, 0f)
        for (i in 0..6) {
            // Rotating before adding means the first stored point is already at -PI/8, so the arc
            // runs from -PI/8 to -7PI/8 and includes neither (1, 0) nor (-1, 0).
            p = p.transform(matrix)
            points.add(Point2(p.x, p.y))
        }
        return points
    }

    fun transform(matrix: Matrix2D): FacialData {
        return FacialData(this.points.toTypedArray().transformPoints(matrix))
    }

    private var leftEyeCenterCache: Point2? = null

    private var rightEyeCenterCache: Point2? = null

    val leftEyeCenter: Point2
        get() {
            if (leftEyeCenterCache == null) {
                leftEyeCenterCache = this.points[36].midpoint(this.points[39])
            }
            return leftEyeCenterCache!!
        }

    val rightEyeCenter: Point2
        get() {
            if (rightEyeCenterCache == null) {
                rightEyeCenterCache = this.points[42].midpoint(this.points[45])
            }
            return rightEyeCenterCache!!
        }

    private var eyeDistanceCache: Float? = null

    val eyeDistance: Float
        get() {
            if (eyeDistanceCache == null) {
                eyeDistanceCache = this.leftEyeCenter.distance(this.rightEyeCenter)
            }
            return eyeDistanceCache!!
        }

    private var eyeAngleCache: Float? = null

    val eyeAngle: Float
        get() {
            if (eyeAngleCache == null) {
                eyeAngleCache = this.leftEyeCenter.angle(this.rightEyeCenter)
            }
            return eyeAngleCache!!
        }

    private fun buildEllipsePoints(start: Point2, end: Point2, scale: Float): List<Point2> {
        val angle = start.angle(end)
        val center = start.midpoint(end)
        // The radius is half the start-to-end distance enlarged by 5%, so start (0,0) and end
        // (100,0) give radius 52.5 around (50,0); scale sets the other semi-axis relative to it.
        val radius = start.distance(end) / 2f * 1.05f
        val matrix = Matrix2D.scale(radius, scale * radius)
            .concat(Matrix2D.rotation(angle))
            .concat(Matrix2D.translation(center.x, center.y))
        return buildRotatedPoints().toTypedArray().transformPoints(matrix)
    }

    private var innerContourChain: LineSegmentChain? = null

    private var mouthShapeChain: LineSegmentChain? = null

    val jawLine: List<Point2>
        get() {
            // Width across points 0 and 16 over the distance from 27 to 8, times 0.65; a width of
            // 200 and a length of 150 give about 0.87.
            val scale = this.points[0].distance(this.points[16]) / this.points[27].distance(this.points[8]) * 0.65f
            val jawCurve = this.buildEllipsePoints(this.points[0], this.points[16], scale)
            // 17 landmark points followed by the 7 arc points, 24 in all.
            return this.points.slice(0..16) + jawCurve
        }

    private var jawContourCache: Polygon2D? = null

    val innerContour: Polygon2D
        get() {
            if (jawContourCache == null) {
                // Points 17 through 64, since the end index 65 is exclusive.
                jawContourCache = Polygon2D.fromPoints(this.points.subList(17, 65))
            }
            return this.jawContourCache!!
        }

    private var browContourCache: Polygon2D? = null

    val browShape: Polygon2D
        get() {
            if (browContourCache == null) {
                browContourCache = Polygon2D.fromPoints(this.jawLine.toList())
            }
            return this.browContourCache!!
        }

    val mouthCenter: Point2
        get() {
            // Both curves run between points 48 and 54; their points at t = 0.5 are averaged, and
            // the result is recomputed on every read.
            val curve1 = CubicBezier.fromPoints(this.points[48], this.points[60], this.points[62], this.points[54])
            val curve2 = CubicBezier.fromPoints(this.points[48], this.points[65], this.points[63], this.points[54])
            return curve1.pointAt(0.5f).midpoint(curve2.pointAt(0.5f))
        }

    fun isClockwise(start: Point2, end: Point2, point: Point2): Boolean {
        // Compares the two terms of the cross product of (point - start) and (end - point);
        // collinear points give false.
        return (point.x - start.x) * (end.y - point.y) < (point.y - start.y) * (end.x - point.x)
    }

    private var cachedOutline: List<Point2>? = null

    val alignmentPoints: List<Point2>
        get() {
            return this.cachedOutline ?: {
                val line = Line2D(this.points[48], this.points[54], LineType.Segment)
                val right = this.isClockwise(this.points[48], this.points[54], this.mouthCenter)
                val displacement = abs(line.distance(this.mouthCenter))
                // The 48-54 segment is extended by the mouth centre's distance from it, signed by
                // the side the centre lies on; its ends flank the mouth centre, and this order
                // matters because alignTo pairs entries with weights by index.
                val normal = line.extend(if (right) displacement else -displacement)
                listOf(
                    this.points[36],
                    this.points[39],
                    this.points[42],
                    this.points[45],
                    normal.start,
                    this.mouthCenter,
                    normal.end
                )
            }()
        }

    fun alignTo(targetFace: FacialData): Matrix2D {
        // One weight per alignment point by index: points 36 and 45 get 0.95, 39 and 42 get 0.9,
        // the two mouth-line ends 0.8 and the mouth centre 1.
        var weights = listOf(0.95f, 0.9f, 0.9f, 0.95f, 0.8f, 1f, 0.8f)
        return ShapeAligner.alignShapes(
            targetFace.alignmentPoints,
            this.alignmentPoints,
            weights
        )
    }

    private var cachedRegion: Mesh? = null

    fun matchContour(targetFaceArea: Polygon2D): Mesh {
        val edges = mutableListOf<Line2D>()
        // Samples the closed inner contour into rays, passing 50 and a fifth of the eye distance
        // to the sampler.
        val rays = CurveSampler(this.innerContour.vertices.toList(), true)
            .sample(50, this.eyeDistance / 5, false)
        for (ray in rays) {
            val eyebrowIntersections = this.browShape.intersectRay(ray.end, ray.start)
            val faceIntersections = targetFaceArea.intersectRay(ray.end, ray.start)
            val intersections = eyebrowIntersections + faceIntersections
            // With no hit on the brow shape or the target area, the ray is kept whole.
            if (intersections.isEmpty()) {
                edges.add(ray)
                continue
            }
            // Picks the hit nearest ray.end by squared distance: hits at 25 and 9 keep the second.
            var idx = 0
            var dist = PointDistances.squaredDistance(ray.end, intersections[0])
            for (i in 1 until intersections.size) {
                val currentDist = PointDistances.squaredDistance(ray.end, intersections[i])
                if (currentDist < dist) {
                    idx = i
                    dist = currentDist
                }
            }
            // The edge is trimmed to run from that hit to ray.end.
            edges.add(Line2D(intersections[idx], ray.end, LineType.Segment))
        }
        return ContourMesh(edges, this.innerContour.bounds.center())
    }

    data class CorrectionInfo(
        val matrix: Matrix2D,
        val size: Size2
    )

    fun computeCorrection(targetSize: Float): CorrectionInfo {
        /**
         * Rotating by -eyeAngle levels the eye line before the brow shape's bounds are taken.
         */
        val rotation = Matrix2D.rotation(-this.eyeAngle)
        val bounds = this.browShape.vertices.transformPoints(rotation).toTypedArray().boundingRect()
        val translation = Matrix2D.translation(-bounds.origin.x, -bounds.origin.y)
        /**
         * Only shrinks: bounds 1024x2048 with targetSize 512 give scale 0.5 and size 512x1024,
         * while a shorter side already at most targetSize keeps scale 1.
         */
        val scale = min(targetSize / min(bounds.width, bounds.height), 1f)
        val scaleMatrix = Matrix2D.scale(scale, scale)
        val matrix = rotation
            .concat(translation)
            .concat(scaleMatrix)
        val size = Size2(
            ceil(bounds.width * scale),
            ceil(bounds.height * scale)
        )
        return CorrectionInfo(
            matrix,
            size
        )
    }

    /**
     * Resets all cache fields so the next reads recompute from points.
     */
    fun clearCache() {
        this.rightEyeCenterCache = null
        this.leftEyeCenterCache = null
        this.eyeDistanceCache = null
        this.eyeAngleCache = null
        this.mouthShapeChain = null
        this.innerContourChain = null
        this.cachedOutline = null
        this.jawContourCache = null
        this.browContourCache = null
        this.cachedRegion = null
    }
}
