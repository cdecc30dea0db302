package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator behind ProductHistoryModel.CREATOR. It rebuilds the model through its Parcel
 * constructor and allocates arrays of the requested length.
 */
final class ProductHistoryModelCreator implements Parcelable.Creator<ProductHistoryModel> {
    public ProductHistoryModelCreator() {
    }

    public ProductHistoryModel createFromParcel(Parcel in) {
        return new ProductHistoryModel(in);
    }

    public ProductHistoryModel[] newArray(int size) {
        return new ProductHistoryModel[size];
    }
}
