package com.fennomex.camera.lite.model.crop;

import com.fennomex.camera.lite.model.AspectRatio;

/**
 * The crop frames offered by the camera and the editors. FREE has no fixed ratio; the others are
 * width by height.
 */
public enum CropType {
    CROP_TYPE_FREE("free", 0, 0),
    CROP_TYPE_1_1("1:1", 1, 1),
    CROP_TYPE_3_4("3:4", 3, 4),
    CROP_TYPE_4_3("4:3", 4, 3),
    CROP_TYPE_9_16("9:16", 9, 16),
    CROP_TYPE_16_9("16:9", 16, 9);

    /**
     * Full screen size in pixels, set by the camera once it knows it.
     */
    public static int sScreenWidth;
    public static int sScreenHeight;

    private final String key;
    private final int ratioX;
    private final int ratioY;

    CropType(String key, int ratioX, int ratioY) {
        this.key = key;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    /**
     * The ratio of a fixed type; FREE has none and gives null.
     */
    public static AspectRatio getAspectRatio(CropType type) {
        if (type == null || type.ratioX == 0) {
            return null;
        }
        return AspectRatio.of(type.ratioX, type.ratioY);
    }

    public static AspectRatio toAspectRatio(CropType type) {
        return getAspectRatio(type);
    }

    /**
     * The type whose ratio matches; an unfixed frame, or a ratio no type has, is FREE.
     */
    public static CropType fromAspectRatio(boolean fixed, int x, int y) {
        if (!fixed || x <= 0 || y <= 0) {
            return CROP_TYPE_FREE;
        }
        for (CropType type : values()) {
            if (type.ratioX != 0 && type.ratioX * y == type.ratioY * x) {
                return type;
            }
        }
        return CROP_TYPE_FREE;
    }

    public static String toKey(CropType type) {
        return type == null ? CROP_TYPE_FREE.key : type.key;
    }

    /**
     * Reads the name written by toString (or a key); anything unknown, empty included, is FREE.
     */
    public static CropType fromString(String value) {
        if (value != null) {
            for (CropType type : values()) {
                if (type.name().equals(value) || type.key.equals(value)) {
                    return type;
                }
            }
        }
        return CROP_TYPE_FREE;
    }
}
