@file:JvmName("PointExtensions")
package com.pribetix.coregraphics.geometry

// Kotlin call forms (extension and top-level) of the functions in PointMathKt and ConvexHullKt.

fun Point2.angle(point2: Point2): Float = PointMathKt.angle(this, point2)

fun Point2.midpoint(point2: Point2): Point2 = PointMathKt.midpoint(this, point2)

fun Point2.distance(point2: Point2): Float = PointMathKt.distance(this, point2)

fun Array<Point2>.transformPoints(matrix: Matrix2D): List<Point2> = PointMathKt.transformPoints(this, matrix)

fun Array<Point2>.boundingRect(): Rect2 = ConvexHullKt.boundingRect(this)

@JvmName("boundingRectOf")
fun boundingRect(points: Array<Point2>): Rect2 = ConvexHullKt.boundingRect(points)

fun convexHull(points: List<Point2>): List<Point2> = ConvexHullKt.convexHull(points)

fun intersect(p0: Point2, p1: Point2, p2: Point2, p3: Point2): Point2? = SegmentIntersectionKt.intersect(p0, p1, p2, p3)
