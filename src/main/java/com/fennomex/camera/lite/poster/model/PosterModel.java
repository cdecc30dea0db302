/*
 * Carries one poster template: its identity, preview and template paths, size and ratio,
 * background, and lists of photo slots, images and texts, plus a selection flag and an empty flag.
 * It is passed between components as a Parcel, and the local templates are cached process-wide
 * through getAllLocalPoster.
 */
package com.fennomex.camera.lite.poster.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;

import java.util.ArrayList;
import java.util.List;

public class PosterModel implements Parcelable {

    /**
     * These are the values for fromSource; new models default to SOURCE_LOCAL.
     */
    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_ONLINE = 1;

    public int id;
    public int protocol;
    public String name;
    public String preview;     //预览图路径


    public String template;
    public Size size;
    public AspectRatio ratio;
    /**
     * Starts at 0 and is kept separately from posterPhotos; nothing here ties it to the list's
     * size.
     */
    public int photoAmount = 0;
    public int backgroundColor;
    public String backgroundImagePath;  //背景图路径
    public int fromSource = SOURCE_LOCAL;
    public ArrayList<PosterPhoto> posterPhotos;
    public ArrayList<PosterImage> posterImages;
    public ArrayList<PosterText> posterTexts;

    private boolean isSelected;
    /**
     * Set by EmptyPosterModel's constructor and by the Parcel constructor.
     */
    protected boolean isEmptyPoster = false;

    public boolean isEmptyPoster() {
        return isEmptyPoster;
    }

    /**
     * A shared cache, filled on the first getAllLocalPoster call and returned as the same list
     * afterwards, so a change made by one caller is seen by all callers.
     */
    public static List<PosterModel> sPosterModuleList;

    public static List<PosterModel> getAllLocalPoster() {
        // If the loader returns null, the cache stays null and the next call loads again.
        if (sPosterModuleList == null) {
            sPosterModuleList = PosterModelLoader.loadLocalPosters();
        }
        return sPosterModuleList;
    }

    public static final Parcelable.Creator<PosterModel> CREATOR = new PosterModelCreator();

    public PosterModel() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * isEmptyPoster is left out of the string.
     */
    @Override
    public String toString() {
        return "PosterModel{" +
                "id=" + id +
                ", protocol=" + protocol +
                ", name='" + name + '\'' +
                ", preview='" + preview + '\'' +
                ", template='" + template + '\'' +
                ", size=" + size +
                ", ratio=" + ratio +
                ", photoAmount=" + photoAmount +
                ", backgroundColor=" + backgroundColor +
                ", backgroundImagePath='" + backgroundImagePath + '\'' +
                ", fromSource=" + fromSource +
                ", posterPhotos=" + posterPhotos +
                ", posterImages=" + posterImages +
                ", posterTexts=" + posterTexts +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor, so a new field must be
     * added at the same place in both. A null list is written as a marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.protocol);
        dest.writeString(this.name);
        dest.writeString(this.preview);
        dest.writeString(this.template);
        dest.writeParcelable(this.size, flags);
        dest.writeParcelable(this.ratio, flags);
        dest.writeInt(this.photoAmount);
        dest.writeInt(this.backgroundColor);
        dest.writeString(this.backgroundImagePath);
        dest.writeInt(this.fromSource);
        dest.writeTypedList(this.posterPhotos);
        dest.writeTypedList(this.posterImages);
        dest.writeTypedList(this.posterTexts);
        // Both flags go last, each written as a single byte of 1 or 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmptyPoster ? (byte) 1 : (byte) 0);
    }

    /**
     * Reading isEmptyPoster back keeps an empty model recognizable after it passes through a
     * Parcel.
     */
    protected PosterModel(Parcel in) {
        this.id = in.readInt();
        this.protocol = in.readInt();
        this.name = in.readString();
        this.preview = in.readString();
        this.template = in.readString();
        this.size = in.readParcelable(Size.class.getClassLoader());
        this.ratio = in.readParcelable(AspectRatio.class.getClassLoader());
        this.photoAmount = in.readInt();
        this.backgroundColor = in.readInt();
        this.backgroundImagePath = in.readString();
        this.fromSource = in.readInt();
        this.posterPhotos = in.createTypedArrayList(PosterPhoto.CREATOR);
        this.posterImages = in.createTypedArrayList(PosterImage.CREATOR);
        this.posterTexts = in.createTypedArrayList(PosterText.CREATOR);
        this.isSelected = in.readByte() != 0;
        this.isEmptyPoster = in.readByte() != 0;
    }
}
