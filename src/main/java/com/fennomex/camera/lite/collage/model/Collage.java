/*
 * Describes one collage layout (its cell rectangles, pixel size, aspect ratio, and preview and
 * template strings) and caches the bundled local layouts in a static list. getAllLocalCollage
 * loads that list through CollageLoader on first use. getCollageListForImage filters it to layouts
 * with exactly as many rectangles as images. Instances cross Parcel boundaries through
 * writeToParcel here and CollageCreator, which must read the fields in the same order.
 */
package com.fennomex.camera.lite.collage.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;

import java.util.ArrayList;
import java.util.List;

public class Collage implements Parcelable {

    public int id;
    public int type;
    public int fromSource;
    public String name;
    public String preview;
    public String template;
    public AspectRatio ratio;
    public Size size;
    public List<Rect> rects;

    public static final Parcelable.Creator<Collage> CREATOR = new CollageCreator();

    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_ONLINE = 1;

    public static List<Collage> sCollageList = null;
    public static List<Collage> sStylishList = null;

    /**
     * Loads once and keeps the result; if the loader returns null, the field stays null and the
     * next call tries again.
     */
    public static List<Collage> getAllLocalCollage() {
        if (sCollageList == null) {
            CollageLoader loader = new CollageLoader();
            sCollageList = loader.loadCollages();
        }
        return sCollageList;
    }

    /**
     * Builds a new list on each call. For example, with count 3 only layouts whose rects list has
     * three entries are kept, in loader order.
     */
    public static List<Collage> getCollageListForImage(int count) {
        List<Collage> collages = new ArrayList<>();
        List<Collage> localCollage = Collage.getAllLocalCollage();
        for (int i = 0; i < localCollage.size(); i++) {
            Collage collage = localCollage.get(i);
            if (collage.rects.size() == count) {
                collages.add(collage);
            }
        }
        return collages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Collage:[")
                .append("id=").append(id).append(";  ")
                .append("name=").append(name).append(";  ")
                .append("type=").append(type).append(";  ")
                .append("fromSource=").append(fromSource).append(";  ")
                .append("size=").append(size).append(";  ")
                .append("ratio=").append(ratio).append(";  ")
                .append("preview=").append(preview).append(";  ")
                .append("template=").append(template).append(";  ")
                .append("rects=").append(rects)
                .append("]");
        return builder.toString();
    }

    /**
     * The field order here is a contract with CollageCreator.createFromParcel; adding or
     * reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(type);
        out.writeInt(fromSource);
        out.writeString(name);
        out.writeString(preview);
        out.writeString(template);
        out.writeParcelable(ratio, flags);
        out.writeParcelable(size, flags);
        out.writeList(rects);
    }
}
