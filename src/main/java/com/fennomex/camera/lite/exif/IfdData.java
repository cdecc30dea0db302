package com.fennomex.camera.lite.exif;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tags of one IFD (0 = primary image, 1 = thumbnail, 2 = EXIF, 3 = GPS, 4 = interoperability),
 * in insertion order, with the stored offset of the IFD that follows it.
 */
class IfdData {
    private final int id;
    private final Map<Short, ExifTag> tags = new LinkedHashMap<>();
    private int offsetToNextIfd = 0;

    IfdData(int id) {
        this.id = id;
    }

    protected int getId() {
        return id;
    }

    protected ExifTag getTag(short tagId) {
        return tags.get(tagId);
    }

    /**
     * Adds or replaces the tag with the same number; returns the one it replaced, or null.
     */
    protected ExifTag setTag(ExifTag tag) {
        tag.setIfd(id);
        return tags.put((short) tag.getTagId(), tag);
    }

    protected void removeTag(short tagId) {
        tags.remove(tagId);
    }

    protected int getTagCount() {
        return tags.size();
    }

    /**
     * All tags, or null when the IFD holds none.
     */
    protected ExifTag[] getAllTags() {
        if (tags.isEmpty()) {
            return null;
        }
        return tags.values().toArray(new ExifTag[0]);
    }

    protected void setShort(short offset) {
        offsetToNextIfd = offset & 0xffff;
    }

    protected void setOffsetToNextIfd(int offset) {
        offsetToNextIfd = offset;
    }

    protected int getOffsetToNextIfd() {
        return offsetToNextIfd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IfdData)) {
            return false;
        }
        IfdData other = (IfdData) obj;
        return other.id == id && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return id * 31 + tags.size();
    }
}
