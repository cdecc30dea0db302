/*
 * Plain holder for the six coefficients that MLPoint.multiply applies to a point; all of them
 * default to zero.
 */
package com.fennomex.camera.lite.facecheck.utils;

public class AffineMatrix {
    public float scaleX;
    public float scaleY;
    public float skewX;
    public float skewY;
    public float translateX;
    public float translateY;
}
