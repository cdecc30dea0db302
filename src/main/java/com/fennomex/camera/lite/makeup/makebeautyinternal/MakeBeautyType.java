/*
 * Kinds of beauty edit, each carrying a numeric code from 1 to 9 and a Chinese label; only the
 * code is exposed, through getCode.
 */
package com.fennomex.camera.lite.makeup.makebeautyinternal;

public enum MakeBeautyType {
    INPAINT(1, "祛斑"),
    SMALLFACE(2, "瘦脸"),
    LONGLEG(3, "大长腿增高"),
    EYE(4, "眼睛放大"),
    BREST(5, "丰胸"),
    SMOOTH(6, "磨皮"),
    WHITE(7, "美白"),
    MAKEUP(8, "美妆"),
    SMALLBODY(9, "瘦身");

    private int code;
    private String label;

    MakeBeautyType(int code, String label) {

        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
}
