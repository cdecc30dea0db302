/*
 * The factory the Parcelable machinery uses for JumpConfigData. createFromParcel calls the
 * protected Parcel constructor, and newArray returns an array of the requested size with every
 * slot null.
 */
package org.ellalor.account.ui.data;

import android.os.Parcel;
import android.os.Parcelable;

final class JumpConfigDataCreator implements Parcelable.Creator<JumpConfigData> {

    public JumpConfigData fromParcel(Parcel in) {
        return new JumpConfigData(in);
    }

    @Override
    public JumpConfigData createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public JumpConfigData[] newArray(int size) {
        return newTypedArray(size);
    }

    public JumpConfigData[] newTypedArray(int size) {
        return new JumpConfigData[size];
    }
}
