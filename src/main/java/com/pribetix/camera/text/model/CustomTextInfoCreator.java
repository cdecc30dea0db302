/*
 * Parcelable creator that rebuilds a CustomTextInfo through its Parcel constructor and allocates
 * typed arrays when unparceling.
 */
package com.pribetix.camera.text.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CustomTextInfoCreator implements Parcelable.Creator<CustomTextInfo> {
    CustomTextInfoCreator() {
    }

    @Override
    public CustomTextInfo createFromParcel(Parcel source) {
        return new CustomTextInfo(source);
    }

    @Override
    public CustomTextInfo[] newArray(int size) {
        return new CustomTextInfo[size];
    }
}
