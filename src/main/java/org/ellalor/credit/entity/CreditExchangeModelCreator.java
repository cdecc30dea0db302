/*
 * Parcelable.Creator that rebuilds CreditExchangeModel by passing the Parcel to its Parcel
 * constructor, and allocates CreditExchangeModel arrays of the requested length.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CreditExchangeModelCreator implements Parcelable.Creator<CreditExchangeModel> {
    public CreditExchangeModelCreator() {
    }

    public CreditExchangeModel createFromParcel(Parcel in) {
        return new CreditExchangeModel(in);
    }

    public CreditExchangeModel[] newArray(int size) {
        return new CreditExchangeModel[size];
    }
}
