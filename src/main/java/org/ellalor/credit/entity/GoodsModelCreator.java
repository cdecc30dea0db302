package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator behind GoodsModel.CREATOR. It rebuilds goods through the Parcel constructor
 * and allocates arrays of the requested length.
 */
final class GoodsModelCreator implements Parcelable.Creator<GoodsModel> {
    public GoodsModelCreator() {
    }

    public GoodsModel createFromParcel(Parcel in) {
        return new GoodsModel(in);
    }

    public GoodsModel[] newArray(int size) {
        return new GoodsModel[size];
    }
}
