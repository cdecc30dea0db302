package com.fennomex.camera.lite.facecheck.tracker;

/**
 * A point of the 3D face model after calibration.
 */
public class CalibratedPoint {
    public float x;
    public float y;
    public float z;

    public CalibratedPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
