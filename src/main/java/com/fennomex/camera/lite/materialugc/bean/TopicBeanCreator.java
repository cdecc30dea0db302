/*
 * Parcelable.Creator for TopicBean. createFromParcel rejects a null parcel and rebuilds the bean
 * through TopicBean's Parcel constructor. newArray returns an array of the requested size with
 * every slot null.
 */
package com.fennomex.camera.lite.materialugc.bean;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class TopicBeanCreator implements android.os.Parcelable.Creator<TopicBean> {
    TopicBeanCreator() {
    }

    @Override
    public TopicBean createFromParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "source");
        return new TopicBean(parcel);
    }

    @Override
    public TopicBean[] newArray(int size) {
        return new TopicBean[size];
    }
}
