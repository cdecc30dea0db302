package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One award of a sign-in: its kind, amount and label.
 */
public class AwardInfo implements Parcelable {
    public static final Creator<AwardInfo> CREATOR = new AwardInfoCreator();

    public int type;
    public long amount;
    public String name;

    public AwardInfo(JSONObject json) {
        type = json.optInt("type");
        amount = json.optLong("num", json.optLong("score"));
        name = json.optString("name");
    }

    protected AwardInfo(Parcel in) {
        type = in.readInt();
        amount = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(amount);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
