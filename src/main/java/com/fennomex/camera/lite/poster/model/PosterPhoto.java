/*
 * Describes one photo slot of a poster: a mask path, a frame rectangle, a background image path
 * and rectangle, and a selection flag. It converts to and from JSON using short keys and to and
 * from a Parcel. It implements Selectable so a caller can mark or clear the slot. The selection
 * flag travels in the Parcel but not in JSON.
 */
package com.fennomex.camera.lite.poster.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterPhoto implements Selectable, Parcelable {
    public String maskPath; // 蒙版图片本地路径
    public Rect frameRect; // 相框位置
    public String backgroundImagePath; // 照片背景图片
    public Rect backgroundImageRect; // 照片位置
    /**
     * This field is public, and is also set through setSelected(), removeSelection() and
     * setSelected(boolean).
     */
    public boolean mIsSelected = false;

    public static final Creator<PosterPhoto> CREATOR = new PosterPhotoCreator();

    public String getMaskPath() {
        return maskPath;
    }

    public Rect getFrameRect() {
        return frameRect;
    }

    public Rect getBackgroundImageRect() {
        return backgroundImageRect;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public void setBackgroundImagePath(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setFrameRect(Rect frameRect) {
        this.frameRect = frameRect;
    }

    public void setBackgroundImageRect(Rect backgroundImageRect) {
        this.backgroundImageRect = backgroundImageRect;
    }

    public PosterPhoto() {
    }

    public PosterPhoto(String maskPath, Rect frameRect, String backgroundImagePath, Rect backgroundImageRect, boolean mIsSelected) {
        this.maskPath = maskPath;
        this.frameRect = frameRect;
        this.backgroundImagePath = backgroundImagePath;
        this.backgroundImageRect = backgroundImageRect;
        this.mIsSelected = mIsSelected;
    }

    /**
     * Each rectangle is built only when its left key exists, with any other missing edge read as
     * 0. For example, {"fLeft":4,"fRight":40} gives a frameRect of (4, 0, 40, 0) and no
     * backgroundImageRect. A missing path key gives "" rather than null, and a null object leaves
     * every field unset.
     */
    public PosterPhoto(JSONObject objcet) {
        if (objcet != null) {
            maskPath = objcet.optString("mPath");
            backgroundImagePath = objcet.optString("bImgPath");
            if (objcet.has("fLeft")) {
                int left = objcet.optInt("fLeft");
                int top = objcet.optInt("fTop");
                int right = objcet.optInt("fRight");
                int bottom = objcet.optInt("fBottom");
                frameRect = new Rect(left, top, right, bottom);
            }
            if (objcet.has("bLeft")) {
                int left = objcet.optInt("bLeft");
                int top = objcet.optInt("bTop");
                int right = objcet.optInt("bRight");
                int bottom = objcet.optInt("bBottom");
                backgroundImageRect = new Rect(left, top, right, bottom);
            }
        }
    }

    /**
     * A null path is dropped from the object rather than stored, so reading it back yields "".
     * Each rectangle is written only when set, which matches the key check when reading. A
     * JSONException is swallowed and the partial object is returned.
     */
    public JSONObject getJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("mPath", maskPath);
            object.put("bImgPath", backgroundImagePath);
            if (frameRect != null) {
                object.put("fLeft", frameRect.left);
                object.put("fTop", frameRect.top);
                object.put("fRight", frameRect.right);
                object.put("fBottom", frameRect.bottom);
            }
            if (backgroundImageRect != null) {
                object.put("bLeft", backgroundImageRect.left);
                object.put("bTop", backgroundImageRect.top);
                object.put("bRight", backgroundImageRect.right);
                object.put("bBottom", backgroundImageRect.bottom);
            }
        } catch (JSONException e) {
        }
        return object;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * These are Selectable's mark and clear methods; the boolean overload below can do either.
     */
    @Override
    public void setSelected() {
        mIsSelected = true;
    }

    @Override
    public void removeSelection() {
        mIsSelected = false;
    }

    public void setSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    /**
     * The field order must match writeToParcel exactly, and the selection byte reads as true for
     * any nonzero value.
     */
    protected PosterPhoto(Parcel in) {
        maskPath = in.readString();
        frameRect = in.readParcelable(Rect.class.getClassLoader());
        backgroundImagePath = in.readString();
        backgroundImageRect = in.readParcelable(Rect.class.getClassLoader());
        mIsSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rectangles are written with writeParcelable, which also records a null, so an unset
     * rectangle comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maskPath);
        dest.writeParcelable(frameRect, flags);
        dest.writeString(backgroundImagePath);
        dest.writeParcelable(backgroundImageRect, flags);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "PosterPhoto{" +
                "maskPath='" + maskPath + '\'' +
                ", frameRect=" + frameRect +
                ", backgroundImagePath='" + backgroundImagePath + '\'' +
                ", backgroundImageRect=" + backgroundImageRect +
                ", mIsSelected=" + mIsSelected +
                '}';
    }
}
