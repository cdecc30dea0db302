/*
 * Holds the blur settings (mode, strength, region sizes, intensity) and turns them into a
 * BlurProcessor region blur. The region sizes default to 100 for the circle and 200 for the
 * rectangle.
 */
package com.fennomex.camera.lite.blur;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.processing.blur.BlurProcessor;

public class BlurConfig {
    private int circleSize = 100;
    private float intensity;
    private int rectSize = 200;
    private int strength;
    private int type;
    private int width;

    public int getStrength() {
        return this.strength;
    }

    public int getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setStrength(int i) {
        this.strength = i;
    }

    public void setRectSize(int i) {
        this.rectSize = i;
    }

    public void setCircleSize(int i) {
        this.circleSize = i;
    }

    public void setIntensity(float f) {
        this.intensity = f;
    }

    /**
     * Type 4 blurs a rectangle of rectSize using the stored intensity. Type 3 blurs a circle of
     * circleSize with intensity 0. Any other type returns null without processing. The two int
     * positions and blurSize pass to applyRegionBlur unchanged, and an exception is printed and
     * gives a null result.
     */
    public Bitmap applyBlur(Bitmap viewBitmap, int intPercent, int intPercent2, int blurSize) {

        Bitmap destBitmap = null;
        try {
            BlurProcessor blurProcessor = new BlurProcessor();
            // Type 3 keeps this circle default; only type 4 switches it to a rectangle.
            BlurProcessor.BlurRegionType blurRegionType = BlurProcessor.BlurRegionType.CIRCLE;
            if (this.type == 4) {
                blurRegionType = BlurProcessor.BlurRegionType.RECTANGLE;
                destBitmap = blurProcessor.applyRegionBlur(blurRegionType, intPercent, intPercent2, this.rectSize, viewBitmap, blurSize,
                        this.intensity);
            } else if (this.type == 3) {
                destBitmap = blurProcessor.applyRegionBlur(blurRegionType, intPercent, intPercent2, this.circleSize, viewBitmap, blurSize, 0.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destBitmap;
    }
}
