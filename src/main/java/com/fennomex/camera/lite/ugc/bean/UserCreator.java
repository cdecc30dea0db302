package com.fennomex.camera.lite.ugc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for User: reads id, name and headUrl in the order writeToParcel writes them.
 */
final class UserCreator implements Parcelable.Creator<User> {
    UserCreator() {
    }

    @Override
    public User createFromParcel(Parcel parcel) {
        return new User(parcel);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
