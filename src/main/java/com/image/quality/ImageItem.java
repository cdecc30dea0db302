package com.image.quality;

/**
 * One image of the MediaStore as the quality scans see it: its row id and file path.
 */
public class ImageItem {
    public long id;
    public String path;

    @Override
    public String toString() {
        return "ImageItem{id=" + id + ", path=" + path + '}';
    }
}
