package io.branch.referral.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link LinkProperties} instances from a {@link Parcel}.
 */
final class f_2 implements Parcelable.Creator {

	@Override
	public LinkProperties createFromParcel(Parcel source) {
		return new LinkProperties(source);
	}

	@Override
	public LinkProperties[] newArray(int size) {
		// Returns an array of nulls of the requested size, as Parcelable.Creator expects.
		return new LinkProperties[size];
	}

}
