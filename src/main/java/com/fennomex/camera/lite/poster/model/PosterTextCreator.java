package com.fennomex.camera.lite.poster.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of PosterText: reads with PosterText's parcel constructor.
 */
final class PosterTextCreator implements Parcelable.Creator<PosterText> {

    @Override
    public PosterText createFromParcel(Parcel source) {
        return new PosterText(source);
    }

    @Override
    public PosterText[] newArray(int size) {
        return new PosterText[size];
    }
}
