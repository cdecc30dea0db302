package com.fennomex.camera.lite.poster.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of PosterModel: reads with PosterModel's parcel constructor.
 */
final class PosterModelCreator implements Parcelable.Creator<PosterModel> {

    @Override
    public PosterModel createFromParcel(Parcel source) {
        return new PosterModel(source);
    }

    @Override
    public PosterModel[] newArray(int size) {
        return new PosterModel[size];
    }
}
