/*
 * Parcelable.Creator that rebuilds CreditHistoryModel by passing the Parcel to its Parcel
 * constructor, and allocates CreditHistoryModel arrays of the requested length.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CreditHistoryModelCreator implements Parcelable.Creator<CreditHistoryModel> {
    public CreditHistoryModelCreator() {
    }

    public CreditHistoryModel createFromParcel(Parcel in) {
        return new CreditHistoryModel(in);
    }

    public CreditHistoryModel[] newArray(int size) {
        return new CreditHistoryModel[size];
    }
}
