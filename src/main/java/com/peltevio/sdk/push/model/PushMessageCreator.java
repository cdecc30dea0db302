/*
 * Parcelable.Creator for PushMessage; it delegates reading to PushMessage.readFromParcel and
 * allocates typed arrays for the framework.
 */
package com.peltevio.sdk.push.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PushMessageCreator implements Parcelable.Creator<PushMessage>
{
    @Override
    public PushMessage createFromParcel(Parcel source)
    {
        return PushMessage.readFromParcel(source);
    }

    @Override
    public PushMessage[] newArray(int size)
    {
        return new PushMessage[size];
    }
}
