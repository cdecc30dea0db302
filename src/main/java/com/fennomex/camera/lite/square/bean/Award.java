/*
 * Award holds an award's id, name, description, two image URLs and txt, filled from a JSON object
 * or from a Parcel. writeToParcel and the Parcel constructor must list fields in the same order,
 * or values land in the wrong fields.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Award implements Parcelable {
    /**
     * 'id' and 'tn' are required and throw JSONException if missing; the other keys default to an
     * empty string.
     */
    public Award(JSONObject json) throws JSONException {
        id = json.getLong("id");
        name = json.optString("nm");
        desc = json.optString("de");
        thumbnailUrl = json.getString("tn");
        highDensityUrl = json.optString("hd");
        txt = json.optString("txt");
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public Award(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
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
        out.writeString(name);
        out.writeString(desc);
        out.writeString(thumbnailUrl);
        out.writeString(highDensityUrl);
        out.writeString(txt);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static final Parcelable.Creator<Award> CREATOR = new AwardCreator();
    public long id;
    public String name;
    public String desc;
    public String thumbnailUrl;
    public String highDensityUrl;
    public String txt;
}
