/*
 * Parcelable.Creator that rebuilds AwardInfo by passing the Parcel to AwardInfo's Parcel
 * constructor, and allocates AwardInfo arrays of the requested length.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AwardInfoCreator implements Parcelable.Creator<AwardInfo> {
    public AwardInfoCreator() {
    }

    public AwardInfo createFromParcel(Parcel in) {
        return new AwardInfo(in);
    }

    public AwardInfo[] newArray(int size) {
        return new AwardInfo[size];
    }
}
