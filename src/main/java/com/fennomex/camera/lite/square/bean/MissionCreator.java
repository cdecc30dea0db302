/*
 * Parcelable creator behind Mission.CREATOR; each parcel is read by Mission(Parcel), which must
 * mirror the order used by writeToParcel.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MissionCreator implements Parcelable.Creator<Mission> {
    @Override
    public Mission createFromParcel(Parcel source) {
        return new Mission(source);
    }

    @Override
    public Mission[] newArray(int size) {
        return new Mission[size];
    }
}
