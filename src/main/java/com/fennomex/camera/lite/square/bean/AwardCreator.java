/*
 * Lets Android rebuild Award objects and arrays from a Parcel, handing field reading to Award's
 * Parcel constructor.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AwardCreator implements Parcelable.Creator<Award> {

    @Override
    public Award createFromParcel(Parcel source) {
        return new Award(source);
    }

    @Override
    public Award[] newArray(int size) {
        return new Award[size];
    }
}
