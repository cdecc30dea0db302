/*
 * Holds one picked image's file path and a selected flag, and carries both across Parcel
 * boundaries with CollageImageCreator. The flag starts false and changes only through setSelected
 * and removeSelection.
 */
package com.fennomex.camera.lite.collage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollageImage implements Parcelable {

    public static final Parcelable.Creator<CollageImage> CREATOR = new CollageImageCreator();
    private String mFilePath;

    private boolean mIsSelected = false;

    public CollageImage() {

    }

    public CollageImage(String filePath) {
        mFilePath = filePath;
    }

    /**
     * Reads the path and then one byte, matching writeToParcel; any byte other than 1 restores as
     * not selected.
     */
    public CollageImage(Parcel in) {
        mFilePath = in.readString();
        mIsSelected = in.readByte() == 1;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected() {
        mIsSelected = true;
    }

    public void removeSelection() {
        mIsSelected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }
}
