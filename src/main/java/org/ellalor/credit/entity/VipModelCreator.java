/*
 * Rebuilds VipModel instances from a Parcel through its Parcel constructor and allocates typed
 * arrays for unmarshalling.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class VipModelCreator implements Parcelable.Creator<VipModel> {

    @Override
    public VipModel createFromParcel(Parcel source) {
        return new VipModel(source);
    }

    @Override
    public VipModel[] newArray(int size) {
        return new VipModel[size];
    }

}
