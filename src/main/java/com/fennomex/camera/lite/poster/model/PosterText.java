/*
 * Describes one text box of a poster: default text, color, size, length limit, alignment, font
 * path, an optional shadow and a rectangle, plus a selection flag. It converts to and from JSON
 * and a Parcel and implements Selectable. The selection flag goes into the Parcel but not into
 * JSON.
 */
package com.fennomex.camera.lite.poster.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterText implements Selectable, Parcelable {
    public String defaultText = ""; // 默认信息设置
    /**
     * An ARGB int, so the default is opaque white; JSON stores it as the signed value -1 and reads
     * it back unchanged.
     */
    public int color = 0xFFFFFFFF; // 字体颜色
    /**
     * These initial values apply only to the no-argument constructor; the JSON constructor
     * overwrites each of them.
     */
    public int size = 12; // 字体大小
    public int maxLength = 1;
    public int align = 1;
    public String font;      //字体的地址
    public boolean isShadow; // 是否带阴影：true 带阴影，false 不带
    public int offsetX; // 阴影偏移 X
    public int offsetY; // 阴影偏移 Y
    public int radius; // 阴影模糊半径
    public int shadowColor; //阴影颜色
    public Rect textRect; // 文本区域
    /**
     * Private, unlike PosterPhoto's flag; it changes only through setSelected(), removeSelection()
     * or a constructor.
     */
    private boolean mIsSelected = false;

    public static final Creator<PosterText> CREATOR = new PosterTextCreator();

    public PosterText() {
    }

    public PosterText(String defaultText, int color, int size, int maxLength, int align, String font, boolean isShadow,
                      int offsetX, int offsetY, int radius, int shadowColor, Rect textRect, boolean mIsSelected) {
        this.defaultText = defaultText;
        this.color = color;
        this.size = size;
        this.maxLength = maxLength;
        this.align = align;
        this.font = font;
        this.isShadow = isShadow;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
        this.shadowColor = shadowColor;
        this.textRect = textRect;
        this.mIsSelected = mIsSelected;
    }

    /**
     * Every scalar is read with a default of 0, false or "", so a missing key overrides the
     * field's initial value. For example, {"size":20} yields color 0 (transparent), maxLength 0
     * and align 0, rather than white, 1 and 1. The rectangle is built only if "tLeft" exists, with
     * any other missing edge read as 0. A null object keeps all the defaults.
     */
    public PosterText(JSONObject objcet) {
        if (objcet != null) {
            defaultText = objcet.optString("defaultText");
            color = objcet.optInt("color");
            size = objcet.optInt("size");
            maxLength = objcet.optInt("maxLength");
            align = objcet.optInt("align");
            font = objcet.optString("font");
            isShadow = objcet.optBoolean("isShadow");
            offsetX = objcet.optInt("offsetX");
            offsetY = objcet.optInt("offsetY");
            radius = objcet.optInt("radius");
            shadowColor = objcet.optInt("shadowColor");
            if (objcet.has("tLeft")) {
                int left = objcet.optInt("tLeft");
                int top = objcet.optInt("tTop");
                int right = objcet.optInt("tRight");
                int bottom = objcet.optInt("tBottom");
                textRect = new Rect(left, top, right, bottom);
            }
        }
    }

    /**
     * Writes every scalar, so a round trip through the JSON constructor keeps them. A null font or
     * defaultText drops its key and reads back as "". The selection flag is not written, and a
     * JSONException is swallowed.
     */
    public JSONObject getJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("defaultText", defaultText);
            object.put("color", color);
            object.put("size", size);
            object.put("maxLength", maxLength);
            object.put("align", align);
            object.put("font", font);
            object.put("isShadow", isShadow);
            object.put("offsetX", offsetX);
            object.put("offsetY", offsetY);
            object.put("radius", radius);
            object.put("shadowColor", shadowColor);
            if (textRect != null) {
                object.put("tLeft", textRect.left);
                object.put("tTop", textRect.top);
                object.put("tRight", textRect.right);
                object.put("tBottom", textRect.bottom);
            }
        } catch (JSONException e) {
        }
        return object;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected() {
        mIsSelected = true;
    }

    @Override
    public void removeSelection() {
        mIsSelected = false;
    }

    @Override
    public String toString() {
        return "PosterText{" +
                "defaultText='" + defaultText + '\'' +
                ", color=" + color +
                ", size=" + size +
                ", maxLength=" + maxLength +
                ", align=" + align +
                ", font='" + font + '\'' +
                ", isShadow=" + isShadow +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                ", radius=" + radius +
                ", shadowColor=" + shadowColor +
                ", textRect=" + textRect +
                ", mIsSelected=" + mIsSelected +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes; shifting one field misaligns every read
     * after it.
     */
    protected PosterText(Parcel in) {
        defaultText = in.readString();
        color = in.readInt();
        size = in.readInt();
        maxLength = in.readInt();
        align = in.readInt();
        font = in.readString();
        isShadow = in.readByte() != 0;
        offsetX = in.readInt();
        offsetY = in.readInt();
        radius = in.readInt();
        shadowColor = in.readInt();
        textRect = in.readParcelable(Rect.class.getClassLoader());
        mIsSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultText);
        dest.writeInt(color);
        dest.writeInt(size);
        dest.writeInt(maxLength);
        dest.writeInt(align);
        dest.writeString(font);
        // The shadow flag is a single byte placed between int fields, matched by a readByte at the
        // same position when reading.
        dest.writeByte((byte) (isShadow ? 1 : 0));
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(radius);
        dest.writeInt(shadowColor);
        // A null textRect is recorded and comes back as null.
        dest.writeParcelable(textRect, flags);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }
}
