/*
 * Rebuilds FantasyModel objects from a Parcel through the model's Parcel constructor and sizes
 * arrays for them, backing FantasyModel.CREATOR.
 */
package com.zalrelin.core.dao;

import android.os.Parcel;
import android.os.Parcelable;

final class FantasyModelCreator implements Parcelable.Creator<FantasyModel> {

    @Override
    public FantasyModel createFromParcel(Parcel source) {
        return new FantasyModel(source);
    }

    @Override
    public FantasyModel[] newArray(int size) {
        return new FantasyModel[size];
    }
}
