package com.fennomex.camera.lite.facecheck.utils;

/**
 * The rest value and the speed of one of MLStickyView's springs.
 */
public class SpringConfig {
    public float value;
    public float speed;

    public SpringConfig(float value, float speed) {
        this.value = value;
        this.speed = speed;
    }
}
