/*
 * Parcel creator for CollageImage; unparceling delegates to the CollageImage(Parcel) constructor,
 * so the read order lives beside writeToParcel.
 */
package com.fennomex.camera.lite.collage.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CollageImageCreator implements Parcelable.Creator<CollageImage> {
    @Override
    public CollageImage createFromParcel(Parcel in) {
        return new CollageImage(in);
    }

    @Override
    public CollageImage[] newArray(int size) {
        return new CollageImage[size];
    }
}
