package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator behind ProductTask.CREATOR. It rebuilds the task group through its Parcel
 * constructor and allocates arrays of the requested length.
 */
final class ProductTaskCreator implements Parcelable.Creator<ProductTask> {
    public ProductTaskCreator() {
    }

    public ProductTask createFromParcel(Parcel in) {
        return new ProductTask(in);
    }

    public ProductTask[] newArray(int size) {
        return new ProductTask[size];
    }
}
