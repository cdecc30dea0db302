package com.fennomex.camera.lite.model;

/**
 * Rotation of the picture against the display, clockwise.
 */
public enum DisplayRotation {
    NORMAL(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    private final int degrees;

    DisplayRotation(int degrees) {
        this.degrees = degrees;
    }

    public int asInt() {
        return degrees;
    }

    /**
     * The rotation of the given degrees (any multiple of 90, negative too); NORMAL otherwise.
     */
    public static DisplayRotation fromInt(int degrees) {
        int d = ((degrees % 360) + 360) % 360;
        switch (d) {
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            default:
                return NORMAL;
        }
    }
}
