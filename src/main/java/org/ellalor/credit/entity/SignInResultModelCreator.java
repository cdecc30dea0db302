package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator behind SignInResultModel.CREATOR. It rebuilds results through the Parcel
 * constructor and allocates arrays of the requested length.
 */
final class SignInResultModelCreator implements Parcelable.Creator<SignInResultModel> {
    SignInResultModelCreator() {
    }

    public SignInResultModel createFromParcel(Parcel in) {
        return new SignInResultModel(in);
    }

    public SignInResultModel[] newArray(int size) {
        return new SignInResultModel[size];
    }
}
