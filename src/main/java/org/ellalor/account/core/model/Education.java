package org.ellalor.account.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A user's schooling as the profile keeps it (user/updateinfo "education", a JSON object).
 * Shown as the university, else the high school.
 */
public class Education implements Parcelable, Cloneable {
    public String highSchool;
    public String university;

    public Education() {
    }

    protected Education(Parcel in) {
        highSchool = in.readString();
        university = in.readString();
    }

    public static Education parseJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        Education result = new Education();
        result.highSchool = data.optString("high_school", null);
        result.university = data.optString("university", null);
        return result;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("high_school", highSchool);
            json.putOpt("university", university);
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(university)) {
            return university;
        }
        return highSchool == null ? "" : highSchool;
    }

    @Override
    public Education clone() {
        try {
            return (Education) super.clone();
        } catch (CloneNotSupportedException e) {
            return parseJson(toJson());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highSchool);
        dest.writeString(university);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Education> CREATOR = new Creator<Education>() {
        @Override
        public Education createFromParcel(Parcel in) {
            return new Education(in);
        }

        @Override
        public Education[] newArray(int size) {
            return new Education[size];
        }
    };
}
