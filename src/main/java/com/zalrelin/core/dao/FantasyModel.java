package com.zalrelin.core.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FantasyModel implements Parcelable {
    public static final int NONE = -1;
    public String featureId = "";
    public String dataId = "";
    public int status = NONE;
    public long updateTime = -1;
    public long uploadTime = -1;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FantasyModel)) {
            return false;
        }
        if (this == o) {
            return true;
        }

        FantasyModel other = (FantasyModel) o;

        return TextUtils.equals(featureId, other.featureId)
                && TextUtils.equals(dataId, other.dataId);
    }

    @Override
    public int hashCode() {
        return (featureId + dataId).hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeString(this.featureId);
        dest.writeString(this.dataId);
        dest.writeInt(this.status);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.uploadTime);
        dest.writeInt(this.hasUpload);
    }

    public static final Creator<FantasyModel> CREATOR = new FantasyModelCreator();

    public FantasyModel(String featureId, String dataId){
        this(featureId, dataId, NONE,-1, -1);
    }

    public FantasyModel(String featureId, String dataId, int status){
        this(featureId, dataId, status,-1, -1);
    }


    public FantasyModel(String featureId, String dataId, int status, long updateTime){
        this(featureId, dataId, status,updateTime, -1);
    }

    public FantasyModel(String featureId, String dataId, int status,long updateTime, long uploadTime){
        this(featureId, dataId, status,updateTime, uploadTime, -1);
    }

    public int hasUpload = -1;

    public FantasyModel(String featureId, String dataId, int status,long updateTime, long uploadTime, int hasUpload) {
        this.featureId = featureId;
        this.dataId = dataId;
        this.status = status;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
        this.hasUpload = hasUpload;
    }

    protected FantasyModel(Parcel in) {
        this.featureId = in.readString();
        this.dataId = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readLong();
        this.uploadTime = in.readLong();
        this.hasUpload = in.readInt();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
