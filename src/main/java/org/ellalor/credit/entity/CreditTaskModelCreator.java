/*
 * Parcelable.Creator that rebuilds CreditTaskModel by passing the Parcel to its Parcel
 * constructor, and allocates arrays of the requested length.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CreditTaskModelCreator implements Parcelable.Creator<CreditTaskModel> {
    public CreditTaskModelCreator() {
    }

    public CreditTaskModel createFromParcel(Parcel in) {
        return new CreditTaskModel(in);
    }

    public CreditTaskModel[] newArray(int size) {
        return new CreditTaskModel[size];
    }
}
