/*
 * Material holds a material's id, usage count, description, two image URLs and txt, filled from a
 * JSON object or from a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order. Unlike Award, it carries usedTimes as a long in place of a name.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Material implements Parcelable {
    private static final boolean DEBUG = false;

    /**
     * 'id' and 'tn' are required and throw JSONException if missing. 'ut' defaults to 0, and the
     * string keys default to an empty string.
     */
    public Material(JSONObject json) throws JSONException {
        id = json.getLong("id");
        usedTimes = json.optLong("ut");

        desc = json.optString("de");
        thumbnailUrl = json.getString("tn");
        highDensityUrl = json.optString("hd");
        txt = json.optString("txt");
    }

    /**
     * Reads in the same order that writeToParcel writes, with both longs before the strings.
     */
    public Material(Parcel parcel) {
        id = parcel.readLong();
        usedTimes = parcel.readLong();
        desc = parcel.readString();
        thumbnailUrl = parcel.readString();
        highDensityUrl = parcel.readString();
        txt = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(usedTimes);
        out.writeString(desc);
        out.writeString(thumbnailUrl);
        out.writeString(highDensityUrl);
        out.writeString(txt);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final Parcelable.Creator<Material> CREATOR = new MaterialCreator();

    public long id;
    public long usedTimes;
    public String desc;
    public String thumbnailUrl;
    public String highDensityUrl;
    public String txt;
}
