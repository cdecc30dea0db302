/*
 * Holds one filter's id, name, display fields and source details, and passes them between Android
 * components as a Parcelable. FilterCreator rebuilds it from a parcel. writeToParcel and
 * FilterCreator must use the same field order, so a change to one must be mirrored in the other.
 * Equality and hashing depend only on id and name.
 */
package com.fennomex.camera.lite.model.filter.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter implements Parcelable {
    private static final boolean DEBUG = false;
    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_ONLINE = 1;
    public int id;
    public String name;
    public String shortcut;
    public String group;
    public int type;
    public int localDrawableId;
    public String onLineFilterPath;
    public String onLinePreviewPath;
    public String shaderCode;
    public int fromSource;
    public boolean isNewResource;

    public Filter() {
    }

    /**
     * localDrawableId comes from pic. The online paths and shaderCode stay null, isNewResource
     * stays false, and fromSource stays 0, which is the same value as SOURCE_LOCAL.
     */
    public Filter(int id, String name, String shortcut, int pic, int type, String group) {
        this.id = id;
        this.name = name;
        this.shortcut = shortcut;
        this.localDrawableId = pic;
        this.type = type;
        this.group = group;
    }

    @Override
    public boolean equals(Object o) {
        // Only id and name are compared, so two filters with the same id and name but different
        // groups are equal.
        if (o instanceof Filter) {
            Filter f = (Filter) o;
            return f.id == id && f.name.equals(name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses, and a null name adds 0; for example, id 2
        // with a null name hashes to 62.
        return 31 * id + (name != null ? name.hashCode() : 0);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", shortcut='" + shortcut + '\'' +
                ", group='" + group + '\'' +
                ", type=" + type +
                ", localDrawableId=" + localDrawableId +
                ", onLineFilterPath='" + onLineFilterPath + '\'' +
                ", onLinePreviewPath='" + onLinePreviewPath + '\'' +
                ", shaderCode='" + shaderCode + '\'' +
                ", fromSource=" + fromSource +
                ", isNewResource=" + isNewResource +
                '}';
    }

    /**
     * The write order is id, type, localDrawableId, name, group, shortcut, fromSource,
     * onLineFilterPath and onLinePreviewPath, and FilterCreator reads them back in exactly this
     * order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(type);
        out.writeInt(localDrawableId);
        out.writeString(name);
        out.writeString(group);
        out.writeString(shortcut);
        out.writeInt(fromSource);
        out.writeString(onLineFilterPath);
        out.writeString(onLinePreviewPath);
    }

    /**
     * Android looks up this static field by name to recreate Filter objects from a Parcel.
     */
    public static final Parcelable.Creator<Filter> CREATOR = new FilterCreator();
}
