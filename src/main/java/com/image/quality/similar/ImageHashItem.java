package com.image.quality.similar;

import com.image.quality.ImageItem;

import java.util.Arrays;

/**
 * An image with what the similar-photo finder compares: its size in pixels, the 64-bin colour
 * histogram of its 64x64 thumbnail, its file's last-modified time, file size and a ranking score.
 */
public class ImageHashItem extends ImageItem {
    public int width;
    public int height;
    public int[] histogram;
    public long time;
    public long modifiedTime;
    public long size;
    public double score;

    @Override
    public String toString() {
        return "ImageHashItem{path=" + path + ", width=" + width + ", height=" + height + ", time=" + time
                + ", size=" + size + ", histogram=" + Arrays.toString(histogram) + '}';
    }
}
