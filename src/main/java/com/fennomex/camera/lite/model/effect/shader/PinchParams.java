/*
 * Getters for a pinch effect's center, radius and intensity.
 */
package com.fennomex.camera.lite.model.effect.shader;

public interface PinchParams {

    float getRadius();

    float getCenterY();

    float getCenterX();

    float getIntensity();

}
