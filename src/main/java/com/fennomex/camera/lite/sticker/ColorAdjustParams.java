/*
 * Holds color adjustment inputs. alpha 128 and saturation 1.0 mean no change, which is what
 * isDefault tests.
 */
package com.fennomex.camera.lite.sticker;

public class ColorAdjustParams {
    public int alpha = 128;
    public float saturation = 1.0f;

    public boolean isDefault() {
        return alpha == 128 && saturation == 1.0f;
    }
}
