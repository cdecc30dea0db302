/*
 * Rebuilds a Collage from a Parcel by reading fields in exactly the order Collage.writeToParcel
 * writes them: three ints, three strings, two parcelables, then the rectangle list.
 */
package com.fennomex.camera.lite.collage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;

import java.util.ArrayList;

final class CollageCreator implements Parcelable.Creator<Collage> {
    @Override
    public Collage createFromParcel(Parcel in) {
        Collage collage = new Collage();
        collage.id = in.readInt();
        collage.type = in.readInt();
        collage.fromSource = in.readInt();
        collage.name = in.readString();
        collage.preview = in.readString();
        collage.template = in.readString();
        collage.ratio = in.readParcelable(AspectRatio.class.getClassLoader());
        collage.size = in.readParcelable(Size.class.getClassLoader());
        // readArrayList returns a raw ArrayList, so element types are not checked when it is
        // assigned to rects.
        collage.rects = in.readArrayList(ArrayList.class.getClassLoader());
        return collage;
    }

    @Override
    public Collage[] newArray(int size) {
        return new Collage[size];
    }
}
