package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator behind ProductModel.CREATOR. It rebuilds the model through its Parcel
 * constructor and allocates arrays of the requested length.
 */
final class ProductModelCreator implements Parcelable.Creator<ProductModel> {
    public ProductModelCreator() {
    }

    public ProductModel createFromParcel(Parcel in) {
        return new ProductModel(in);
    }

    public ProductModel[] newArray(int size) {
        return new ProductModel[size];
    }
}
