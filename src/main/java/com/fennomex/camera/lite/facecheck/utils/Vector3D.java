/*
 * Mutable 3D vector with public x, y and z and the usual vector math. Most operations return a new
 * Vector3D; normalize is the one method that rewrites this vector in place. add, cross, dot and
 * subtract each come in two forms. The one-argument form combines this vector with another, and
 * the two-argument form ignores this and works only on its arguments. calibratePoint copies the
 * three coordinates into a CalibratedPoint.
 */
package com.fennomex.camera.lite.facecheck.utils;

import com.fennomex.camera.lite.facecheck.tracker.CalibratedPoint;

public class Vector3D {
    public float x;
    public float y;
    public float z;
    public Vector3D() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
    }

    public static Vector3D getCenter(Vector3D first, Vector3D second) {
        return new Vector3D(first.x + ((second.x - first.x) / 2.0f), first.y + ((second.y - first.y) / 2.0f), first.z + ((second.z - first.z) / 2.0f));
    }

    public static float getDistance(Vector3D first, Vector3D second) {
        return (float) Math.sqrt((double) ((((second.x - first.x) * (second.x - first.x)) + ((second.y - first.y) * (second.y - first.y))) + ((second.z - first.z) * (second.z - first.z))));
    }

    public Vector3D add(Vector3D first, Vector3D second) {
        return new Vector3D(first.x + second.x, first.y + second.y, first.z + second.z);
    }

    public CalibratedPoint calibratePoint() {
        return new CalibratedPoint(this.x, this.y, this.z);
    }

    /**
     * Right-handed cross product of first and second: (1,0,0) × (0,1,0) gives (0,0,1), and
     * swapping the arguments negates the result.
     */
    public Vector3D cross(Vector3D first, Vector3D second) {
        return new Vector3D((first.y * second.z) - (first.z * second.y), (first.z * second.x) - (first.x * second.z), (first.x * second.y) - (first.y * second.x));
    }

    public String description() {
        return "(x:" + this.x + ",y:" + this.y + ",z:" + this.z + ")";
    }

    public float dot(Vector3D first, Vector3D second) {
        return ((first.x * second.x) + (first.y * second.y)) + (first.z * second.z);
    }

    /**
     * Divides each component by the length, so (3,0,4) becomes (0.6,0,0.8). A zero vector divides
     * 0 by 0, which makes every component NaN.
     */
    public void normalize() {
        double sqrt = Math.sqrt((double) (((this.x * this.x) + (this.y * this.y)) + (this.z * this.z)));
        this.x = (float) (((double) this.x) / sqrt);
        this.y = (float) (((double) this.y) / sqrt);
        this.z = (float) (((double) this.z) / sqrt);
    }

    public Vector3D subtract(Vector3D first, Vector3D second) {
        return new Vector3D(first.x - second.x, first.y - second.y, first.z - second.z);
    }

    public Vector3D add(Vector3D other) {
        return new Vector3D(this.x + other.x, this.y + other.y, this.z + other.z);
    }

    @Override
    public Vector3D clone() {
        return new Vector3D(this.x, this.y, this.z);
    }

    /**
     * Same formula as the two-argument cross, with this as the first operand.
     */
    public Vector3D cross(Vector3D other) {
        return new Vector3D((this.y * other.z) - (this.z * other.y), (this.z * other.x) - (this.x * other.z), (this.x * other.y) - (this.y * other.x));
    }

    public float dot(Vector3D other) {
        return ((this.x * other.x) + (this.y * other.y)) + (this.z * other.z);
    }

    public Vector3D subtract(Vector3D other) {
        return new Vector3D(this.x - other.x, this.y - other.y, this.z - other.z);
    }

    public Vector3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
