/*
 * Lets Android rebuild Artifact objects and arrays from a Parcel, handing field reading to
 * Artifact's Parcel constructor.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ArtifactCreator implements Parcelable.Creator<Artifact> {
    @Override
    public Artifact createFromParcel(Parcel source) {
        return new Artifact(source);
    }

    @Override
    public Artifact[] newArray(int size) {
        return new Artifact[size];
    }
}
