package com.fennomex.camera.lite.module;

import android.util.SparseIntArray;

import com.fennomex.camera.lite.model.crop.CropType;

/**
 * Fixed geometry of the camera and image renderers (full-screen quads and texture coordinates
 * for each rotation) and the rotation to EXIF orientation tables.
 */
public final class CropTypeConstants {

    public static final CropType DEFAULT_CROP_TYPE = CropType.CROP_TYPE_FREE;

    /**
     * A full-screen quad as a triangle strip: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * The quad the image renderer crops from.
     */
    public static final float[] CROP_VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] TEXTURE_NO_ROTATION = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    public static final float[] TEXTURE_ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    public static final float[] TEXTURE_ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    public static final float[] TEXTURE_ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    /**
     * Texture coordinates for a camera (external) texture, matching VERTICES.
     */
    public static final float[] TEXTURE_COORDS = TEXTURE_NO_ROTATION;

    /**
     * Texture coordinates for a bitmap uploaded as a texture (rows top down), matching VERTICES.
     */
    public static final float[] TEXTURE_COORDINATES = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    /**
     * Clockwise rotation in degrees to EXIF orientation.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    public static final SparseIntArray EXIF_ORIENTATIONS = new SparseIntArray();
    public static final SparseIntArray orientationToExif = new SparseIntArray();

    static {
        int[][] table = {{0, 1}, {90, 6}, {180, 3}, {270, 8}};
        for (int[] row : table) {
            ORIENTATIONS.put(row[0], row[1]);
            EXIF_ORIENTATIONS.put(row[0], row[1]);
            orientationToExif.put(row[0], row[1]);
        }
    }

    private CropTypeConstants() {
    }
}
