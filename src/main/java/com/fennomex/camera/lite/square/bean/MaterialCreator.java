/*
 * Lets Android rebuild Material objects and arrays from a Parcel, handing field reading to
 * Material's Parcel constructor.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MaterialCreator implements Parcelable.Creator<Material> {
    @Override
    public Material createFromParcel(Parcel source) {
        return new Material(source);
    }

    @Override
    public Material[] newArray(int size) {
        return new Material[size];
    }
}
