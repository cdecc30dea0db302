/*
 * The factory the Parcelable machinery uses for LocalCountry. createFromParcel builds an instance
 * through the protected Parcel constructor, and newArray returns a null-filled array of the
 * requested size.
 */
package org.ellalor.account.ui.data;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalCountryCreator implements Parcelable.Creator<LocalCountry> {

    public LocalCountry fromParcel(Parcel in) {
        return new LocalCountry(in);
    }

    @Override
    public LocalCountry createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public LocalCountry[] newArray(int size) {
        return newTypedArray(size);
    }

    public LocalCountry[] newTypedArray(int size) {
        return new LocalCountry[size];
    }
}
