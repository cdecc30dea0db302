/*
 * A Parcelable user record with id, display name and head image URL, built either from a server
 * JSON object or from a Parcel. The static CREATOR lets Android rebuild it from what writeToParcel
 * wrote.
 */
package com.fennomex.camera.lite.ugc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Parcelable {
    private static final boolean DEBUG = false;
    public static final Creator<User> CREATOR = new UserCreator();
    public String id;
    public String name;
    public String headUrl;

    public User() {
    }

    public String toString() {
        return super.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor's read order: id, name, headUrl.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.headUrl);
    }

    public User(JSONObject jo) throws JSONException {
        // id and nm are required, and getString throws JSONException when either is missing; hp is
        // read with optString, so it may be absent.
        this.id = jo.getString("id");
        this.name = jo.getString("nm");
        this.headUrl = jo.optString("hp");
    }

    public User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.headUrl = in.readString();
    }

    public int describeContents() {
        return 0;
    }
}
