/*
 * Rebuilds a Filter from a Parcel, reading values in the same order that Filter.writeToParcel
 * writes them. Any field that is not read keeps the default from the no-argument constructor.
 */
package com.fennomex.camera.lite.model.filter.helper;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterCreator implements Parcelable.Creator<Filter> {

    @Override
    public Filter createFromParcel(Parcel in) {
        Filter f = new Filter();
        f.id = in.readInt();
        f.type = in.readInt();
        f.localDrawableId = in.readInt();
        f.name = in.readString();
        f.group = in.readString();
        f.shortcut = in.readString();
        f.fromSource = in.readInt();
        f.onLineFilterPath = in.readString();
        f.onLinePreviewPath = in.readString();
        return f;
    }

    @Override
    public Filter[] newArray(int size) {
        // The new array holds only nulls, as the Creator contract expects.
        return new Filter[size];
    }
}
