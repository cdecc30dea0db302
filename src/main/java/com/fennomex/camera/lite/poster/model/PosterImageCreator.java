package com.fennomex.camera.lite.poster.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of PosterImage: reads with PosterImage's parcel constructor.
 */
final class PosterImageCreator implements Parcelable.Creator<PosterImage> {

    @Override
    public PosterImage createFromParcel(Parcel source) {
        return new PosterImage(source);
    }

    @Override
    public PosterImage[] newArray(int size) {
        return new PosterImage[size];
    }
}
