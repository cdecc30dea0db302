package com.fennomex.camera.lite.exif;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One EXIF entry: its 16-bit tag number, TIFF data type, component count, the IFD it belongs to
 * and its value. Integer types (BYTE, SHORT, LONG, SLONG, UNDEFINED) keep their components as a
 * long[]; ASCII keeps its bytes; RATIONAL/SRATIONAL keep numerator/denominator pairs.
 */
public class ExifTag {
    public static final short TYPE_UNSIGNED_BYTE = 1;
    public static final short TYPE_ASCII = 2;
    public static final short TYPE_UNSIGNED_SHORT = 3;
    public static final short TYPE_UNSIGNED_LONG = 4;
    public static final short TYPE_UNSIGNED_RATIONAL = 5;
    public static final short TYPE_UNDEFINED = 7;
    public static final short TYPE_LONG = 9;
    public static final short TYPE_RATIONAL = 10;

    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 0, 1, 0, 4, 8};

    private final short tagId;
    private final short dataType;
    private int componentCount;
    private int ifd;
    private Object value;

    ExifTag(short tagId, short dataType, int componentCount, int ifd) {
        this.tagId = tagId;
        this.dataType = dataType;
        this.componentCount = componentCount;
        this.ifd = ifd;
    }

    public static boolean isValidIfd(int ifdId) {
        return ifdId >= 0 && ifdId < 5;
    }

    public static boolean isValidType(short type) {
        return type > 0 && type < TYPE_SIZES.length && TYPE_SIZES[type] > 0;
    }

    /**
     * Bytes one component of the type takes.
     */
    public static int getElementSize(short type) {
        return isValidType(type) ? TYPE_SIZES[type] : 0;
    }

    public int getTagId() {
        return tagId & 0xffff;
    }

    public short getDataType() {
        return dataType;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public int getIfd() {
        return ifd;
    }

    void setIfd(int ifd) {
        this.ifd = ifd;
    }

    public int getDataSize() {
        return componentCount * getElementSize(dataType);
    }

    public boolean hasValue() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Component i as a number (for a rational, numerator / denominator truncated).
     */
    public long getValueAt(int index) {
        if (value instanceof long[]) {
            return ((long[]) value)[index];
        }
        if (value instanceof byte[]) {
            return ((byte[]) value)[index] & 0xff;
        }
        if (value instanceof long[][]) {
            long[] r = ((long[][]) value)[index];
            return r[1] == 0 ? 0 : r[0] / r[1];
        }
        throw new IllegalArgumentException("Cannot get integer value from " + dataType);
    }

    public String getValueAsString() {
        if (value instanceof byte[] && dataType == TYPE_ASCII) {
            byte[] b = (byte[]) value;
            int len = b.length;
            while (len > 0 && b[len - 1] == 0) {
                len--;
            }
            return new String(b, 0, len, StandardCharsets.US_ASCII);
        }
        return value == null ? null : String.valueOf(getValueAt(0));
    }

    /**
     * Sets integer components. False when the type is not an integer type or a value does not
     * fit it.
     */
    public boolean setValue(long[] values) {
        if (dataType == TYPE_ASCII || dataType == TYPE_UNSIGNED_RATIONAL || dataType == TYPE_RATIONAL) {
            return false;
        }
        for (long v : values) {
            if (dataType == TYPE_UNSIGNED_SHORT && (v < 0 || v > 0xffff)) {
                return false;
            }
            if ((dataType == TYPE_UNSIGNED_BYTE || dataType == TYPE_UNDEFINED) && (v < 0 || v > 0xff)) {
                return false;
            }
            if (dataType == TYPE_UNSIGNED_LONG && (v < 0 || v > 0xffffffffL)) {
                return false;
            }
            if (dataType == TYPE_LONG && (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)) {
                return false;
            }
        }
        value = values.clone();
        componentCount = values.length;
        return true;
    }

    public boolean setValue(int v) {
        return setValue(new long[]{v});
    }

    public boolean setValue(long v) {
        return setValue(new long[]{v});
    }

    public boolean setValue(String text) {
        if (dataType != TYPE_ASCII) {
            return false;
        }
        byte[] raw = text.getBytes(StandardCharsets.US_ASCII);
        byte[] withNull = Arrays.copyOf(raw, raw.length + 1);
        value = withNull;
        componentCount = withNull.length;
        return true;
    }

    /**
     * Rational components, each {numerator, denominator}.
     */
    public boolean setValue(long[][] rationals) {
        if (dataType != TYPE_UNSIGNED_RATIONAL && dataType != TYPE_RATIONAL) {
            return false;
        }
        value = rationals;
        componentCount = rationals.length;
        return true;
    }

    void setRawBytes(byte[] bytes) {
        value = bytes;
        componentCount = bytes.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExifTag)) {
            return false;
        }
        ExifTag t = (ExifTag) obj;
        if (t.tagId != tagId || t.dataType != dataType || t.componentCount != componentCount || t.ifd != ifd) {
            return false;
        }
        if (value instanceof long[] && t.value instanceof long[]) {
            return Arrays.equals((long[]) value, (long[]) t.value);
        }
        if (value instanceof byte[] && t.value instanceof byte[]) {
            return Arrays.equals((byte[]) value, (byte[]) t.value);
        }
        if (value instanceof long[][] && t.value instanceof long[][]) {
            return Arrays.deepEquals((long[][]) value, (long[][]) t.value);
        }
        return value == t.value;
    }

    @Override
    public int hashCode() {
        return (tagId << 8) ^ dataType ^ ifd;
    }

    @Override
    public String toString() {
        return String.format("tag 0x%04x ifd %d type %d count %d", getTagId(), ifd, dataType, componentCount);
    }
}
