package com.fennomex.camera.lite.puzzle;

/**
 * One image of a bucket: its file path and MediaStore dates (seconds).
 */
public final class PhotoItem {

    private final String path;
    private final long dateAdded;
    private final long dateModified;

    public PhotoItem(String path, long dateAdded, long dateModified) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
    }

    public final String getPath() {
        return path;
    }

    public final long getDateAdded() {
        return dateAdded;
    }

    public final long getDateModified() {
        return dateModified;
    }

    @Override
    public String toString() {
        return "PhotoItem(path=" + path + ", dateAdded=" + dateAdded + ", dateModified=" + dateModified + ")";
    }
}
