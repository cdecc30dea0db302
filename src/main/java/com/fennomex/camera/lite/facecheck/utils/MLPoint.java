/*
 * Mutable 2D point with public x and y and a set of vector helpers. Static methods combine two
 * points into a new MLPoint or a scalar. Instance methods read this point and return a new value
 * without changing it, so x and y change only through direct field writes. multiply applies an
 * AffineMatrix, and the rotation and scaling methods work either about the origin or about a given
 * reference or center point. Angles are in radians everywhere except getAngleInDegree.
 */
package com.fennomex.camera.lite.facecheck.utils;

public class MLPoint {
    public float x;
    public float y;
    public MLPoint() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    /**
     * Deep copy: each element is cloned into a new array, so editing the copies leaves the input
     * untouched. A null element throws NullPointerException.
     */
    public static MLPoint[] clonePoints(MLPoint[] points) {
        MLPoint[] copies = new MLPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            copies[i] = points[i].clone();
        }
        return copies;
    }

    /**
     * Z component of the 3D cross product. It is positive when point2 lies counterclockwise of
     * point in standard axes: (1,0) and (0,1) give 1, the swapped order gives -1, and parallel
     * vectors give 0.
     */
    public static float cross(MLPoint point, MLPoint point2) {
        return (point.x * point2.y) - (point.y * point2.x);
    }

    public static float dot(MLPoint point, MLPoint point2) {
        return (point.x * point2.x) + (point.y * point2.y);
    }

    /**
     * Direction of the segment from point to point2 in radians, taken from atan2, so the result
     * lies in -π..π; identical points give 0.
     */
    public static float getAngle(MLPoint point, MLPoint point2) {
        return (float) Math.atan2(((double) (point2.y - point.y)), ((double) (point2.x - point.x)));
    }

    /**
     * Same direction as getAngle, converted to degrees: from (0,0) to (0,1) gives 90, and to
     * (-1,0) gives 180.
     */
    public static float getAngleInDegree(MLPoint point, MLPoint point2) {
        return (float) ((Math.atan2((double) (point2.y - point.y), (double) (point2.x - point.x)) * 180.0d) / 3.141592653589793d);
    }

    public static MLPoint getCenter(MLPoint point, MLPoint point2) {
        return new MLPoint(point.x + ((point2.x - point.x) / 2.0f), point.y + ((point2.y - point.y) / 2.0f));
    }

    public static float getDistance(MLPoint point, MLPoint point2) {
        return (float) Math.sqrt((double) (((point2.x - point.x) * (point2.x - point.x)) + ((point2.y - point.y) * (point2.y - point.y))));
    }

    public static float getDistanceSquare(MLPoint point, MLPoint point2) {
        return ((point2.x - point.x) * (point2.x - point.x)) + ((point2.y - point.y) * (point2.y - point.y));
    }

    public static MLPoint minus(MLPoint point, MLPoint point2) {
        return new MLPoint(point.x - point2.x, point.y - point2.y);
    }

    /**
     * Computes x' = scaleX*x + skewX*y + translateX and y' = scaleY*x + skewY*y + translateY, so
     * scaleY multiplies x. For (2,3) with scaleX 1, skewX 0.5 and translateX 10, the new x is 2 +
     * 1.5 + 10 = 13.5.
     */
    public static MLPoint multiply(MLPoint point, AffineMatrix affineMatrix) {
        float x = (affineMatrix.scaleX * point.x) + (affineMatrix.skewX * point.y) + affineMatrix.translateX;
        float y = (affineMatrix.scaleY * point.x) + (affineMatrix.skewY * point.y) + affineMatrix.translateY;
        return new MLPoint(x, y);
    }

    public static MLPoint plus(MLPoint point, MLPoint point2) {
        return new MLPoint(point.x + point2.x, point.y + point2.y);
    }

    public float angle() {
        return (float) Math.atan2((double) this.y, (double) this.x);
    }

    public String description() {
        return "[x:" + this.x + ",y:" + this.y + "]";
    }

    public float getSquareLength() {
        return (this.x * this.x) + (this.y * this.y);
    }

    public float length() {
        return (float) Math.sqrt((double) ((this.x * this.x) + (this.y * this.y)));
    }

    /**
     * Rotates by angle radians about the origin, counterclockwise in standard axes. (1,0) rotated
     * by π/2 gives about (0,1), and float rounding leaves a tiny x.
     */
    public MLPoint rotateAroundOrigin(float angle) {
        float cos = (float) Math.cos((double) angle);
        float sin = (float) Math.sin((double) angle);
        return new MLPoint((this.x * cos) - (this.y * sin), (this.x * sin) + (this.y * cos));
    }

    /**
     * Shifts the point so that reference becomes the origin, rotates it with the same formula as
     * rotateAroundOrigin, then shifts it back. For example, (2,1) rotated about (1,1) by π gives
     * about (0,1).
     */
    public MLPoint rotateAroundReferencePoint(MLPoint reference, float angle) {
        float dx = this.x - reference.x;
        float dy = this.y - reference.y;
        float cos = (float) Math.cos((double) angle);
        float sin = (float) Math.sin((double) angle);
        return new MLPoint(((cos * dx) - (sin * dy)) + reference.x, ((sin * dx) + (cos * dy)) + reference.y);
    }

    /**
     * Moves the point along the line from center by the factor scale. (3,1) with center (1,1) and
     * scale 2 gives (5,1); scale 0 collapses the point onto center, and a negative scale mirrors
     * it through center.
     */
    public MLPoint scaleAtCenter(MLPoint center, float scale) {
        return new MLPoint(center.x + ((this.x - center.x) * scale), center.y + ((this.y - center.y) * scale));
    }

    @Override
    public MLPoint clone() {
        return new MLPoint(this.x, this.y);
    }

    public MLPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
