/*
 * Holds one file's name, byte size, size text, formatted date and path, and lets Android pass it
 * between components as a Parcelable. The size setter keeps the numeric size and its text form in
 * step. The date setter stores only a formatted string. Writing to a Parcel goes through
 * writeToParcel, and reading back goes through the protected Parcel constructor, which the CREATOR
 * delegate calls.
 */
package com.velvatra.promotion.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import java.util.Date;

import unnamed.AppUtils;

public class ImageAnalysisBean implements Parcelable {

    private String filePath;
    private long fileSize;
    private String sizeText;
    private String dateText;
    private String path;

    public ImageAnalysisBean() {
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the filePath field, which is the value stored by setFileName.
     */
    public String getFileName() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSizeText() {
        return sizeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them back. Adding or
        // reordering a field in only one of the two places shifts every later value.
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeString(this.sizeText);
        dest.writeString(this.dateText);
        dest.writeString(this.path);
    }

    protected ImageAnalysisBean(Parcel in) {
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.sizeText = in.readString();
        this.dateText = in.readString();
        this.path = in.readString();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String filePath) {
        this.filePath = filePath;
    }

    public void setSizeText(String size) {
        this.sizeText = size;
    }

    /**
     * Also replaces sizeText with AppUtils.formatSize's result, so an earlier setSizeText call is
     * lost; call setSizeText afterwards to keep custom text.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
        setSizeText(AppUtils.formatSize(fileSize));
    }

    public void setDateText(Date date) {
        // The pattern gives a four-digit year, then two-digit month and day, separated by slashes.
        dateText = DateFormat.format("yyyy/MM/dd", date).toString();
    }

    public static final Parcelable.Creator<ImageAnalysisBean> CREATOR = new ImageAnalysisBeanCreator();
}
