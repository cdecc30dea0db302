/*
 * Pairs an MLPoint with a scale factor; the no-argument constructor sets both to zero.
 */
package com.fennomex.camera.lite.facecheck.utils;

public class PointAndScale {
    public MLPoint point;
    public float scale;
    public PointAndScale() {
        this.point = new MLPoint();
        this.scale = 0.0f;
    }

    /**
     * The copy shares this object's MLPoint, so moving one point moves both; only scale is
     * independent.
     */
    @Override
    public PointAndScale clone() {
        return new PointAndScale(this.point, this.scale);
    }

    public PointAndScale(MLPoint point, float scale) {
        this.point = point;
        this.scale = scale;
    }
}
