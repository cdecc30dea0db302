/*
 * Rebuilds a Size from a parcel by reading width, then height; the reads must follow the order in
 * which Size writes them.
 */
package com.fennomex.camera.lite.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SizeCreator implements Parcelable.Creator<Size> {

    @Override
    public Size createFromParcel(Parcel in) {
        int width = in.readInt();
        int height = in.readInt();
        return new Size(width, height);
    }

    @Override
    public Size[] newArray(int size) {
        return new Size[size];
    }
}
