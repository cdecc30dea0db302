/*
 * Ad formats, each pairing a numeric code with a string label; the unknown type has code -1 and
 * the others 0 to 5.
 */
package org.galvalor.stark.openapi;

/**
 * 广告类型
 */
public enum AdType {
    TYPE_UNKNOW(-1, "UNKNOW"), // 未知的类型
    TYPE_NATIVE(0, "STARK_NATIVE"), // native原生类型
    TYPE_INTERSTITIAL(1, "STARK_INTERSTITIAL"), // 插页式类型
    TYPE_BANNER_300X250(2, "STARK_BANNER_300X250"),
    TYPE_REWARD(3, "STARK_REWARD"),
    TYPE_BANNER_320X50(4, "STARK_BANNER_320X50"),
    TYPE_NATIVE_BANNER(5, "STARK_NATIVE_BANNER");
    public int typeCode; // 当前类型对应的整型code
    public String typeLabel; // 当前类型对应的字符串label

    AdType(int typeCode, String typeLabel) {
        this.typeCode = typeCode;
        this.typeLabel = typeLabel;
    }

    /**
     * Returns the constant name, such as TYPE_REWARD, not typeLabel.
     */
    public String toString() {
        return super.toString();
    }
}
