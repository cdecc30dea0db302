package com.fennomex.camera.lite.poster.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of PosterPhoto: reads with PosterPhoto's parcel constructor.
 */
final class PosterPhotoCreator implements Parcelable.Creator<PosterPhoto> {

    @Override
    public PosterPhoto createFromParcel(Parcel source) {
        return new PosterPhoto(source);
    }

    @Override
    public PosterPhoto[] newArray(int size) {
        return new PosterPhoto[size];
    }
}
