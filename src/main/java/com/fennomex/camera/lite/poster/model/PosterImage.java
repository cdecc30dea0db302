/*
 * Describes a placed image as a path plus an optional rectangle, and converts it to and from JSON
 * and a Parcel. The JSON form uses the key "path", plus four edge keys that are present only when
 * a rectangle exists.
 */
package com.fennomex.camera.lite.poster.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterImage implements Parcelable {
    public String imagePath;
    public Rect imageRect;

    public static final Creator<PosterImage> CREATOR = new PosterImageCreator();

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageRect(Rect imageRect) {
        this.imageRect = imageRect;
    }

    public Rect getImageRect() {
        return imageRect;
    }

    /**
     * A JSONException is swallowed and the object built so far is returned. A null imagePath
     * removes the "path" key instead of storing it.
     */
    public JSONObject getJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("path", imagePath);
            if (imageRect != null) {
                object.put("iLeft", imageRect.left);
                object.put("iTop", imageRect.top);
                object.put("iRight", imageRect.right);
                object.put("iBottom", imageRect.bottom);
            }
        } catch (JSONException e) {
        }
        return object;
    }

    public PosterImage() {
    }

    public PosterImage(String path, Rect rect) {
        this.imagePath = path;
        this.imageRect = rect;
    }

    /**
     * Only "iLeft" decides whether a rectangle is built, and any other missing edge reads as 0, so
     * {"iLeft":10} gives Rect(10, 0, 0, 0). A missing "path" gives "" rather than null, and a null
     * JSON object leaves both fields null.
     */
    public PosterImage(JSONObject objcet) {
        if (objcet != null) {
            imagePath = objcet.optString("path");
            if (objcet.has("iLeft")) {
                int left = objcet.optInt("iLeft");
                int top = objcet.optInt("iTop");
                int right = objcet.optInt("iRight");
                int bottom = objcet.optInt("iBottom");
                imageRect = new Rect(left, top, right, bottom);
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so the two must stay in step.
     */
    protected PosterImage(Parcel in) {
        imagePath = in.readString();
        imageRect = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "PosterImage{" +
                "imagePath='" + imagePath + '\'' +
                ", imageRect=" + imageRect +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeParcelable(imageRect, flags);
    }
}
