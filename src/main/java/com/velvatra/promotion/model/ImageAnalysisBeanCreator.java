/*
 * Rebuilds ImageAnalysisBean objects from a Parcel through the bean's protected constructor, and
 * allocates typed arrays, serving as the bean's CREATOR.
 */
package com.velvatra.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageAnalysisBeanCreator implements Parcelable.Creator<ImageAnalysisBean> {
    @Override
    public ImageAnalysisBean createFromParcel(Parcel source) {
        return new ImageAnalysisBean(source);
    }

    @Override
    public ImageAnalysisBean[] newArray(int size) {
        return new ImageAnalysisBean[size];
    }
}
