/*
 * Holds one image's parsed EXIF content: the byte order, up to five IFD containers indexed by id,
 * a list of extra byte arrays and an optional thumbnail. setAttribute sends a tag to the IFD the
 * tag names, and setAttributeInIfd sends it to an explicit one. Both create that IFD on first use
 * through getOrCreateIfd. getAllAttributes flattens every present IFD back into one list, and
 * equals compares all of this state field by field.
 */
package com.fennomex.camera.lite.exif;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ExifData {
    private static final byte[] headerOne = new byte[]{(byte) 65, (byte) 83, (byte) 67, (byte) 73, (byte) 73, (byte) 0, (byte) 0, (byte) 0};
    private static final byte[] headerTwo = new byte[]{(byte) 74, (byte) 73, (byte) 83, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
    private static final byte[] headerThree = new byte[]{(byte) 85, (byte) 78, (byte) 73, (byte) 67, (byte) 79, (byte) 68, (byte) 69, (byte) 0};
    private final ByteOrder byteOrder;
    private final ArrayList<byte[]> extraData;
    /**
     * The slot index equals the IFD id, so ids run 0 to 4. getIfd validates the id, but
     * getOrCreateIfd, setIfd and setIfdShort index the array directly and throw
     * ArrayIndexOutOfBoundsException outside that range.
     */
    private final IfdData[] ifds;
    private byte[] thumbnail;

    ExifData(ByteOrder byteOrder) {
        this.ifds = new IfdData[5];
        this.extraData = new ArrayList();
        this.byteOrder = byteOrder;
    }

    protected IfdData getIfd(int ifdId) {
        // Returns null both for an id that ExifTag rejects and for a valid id whose slot is still
        // empty.
        return ExifTag.isValidIfd(ifdId) ? this.ifds[ifdId] : null;
    }

    protected ByteOrder getByteOrder() {
        return this.byteOrder;
    }

    protected byte[] getThumbnail() {
        return this.thumbnail;
    }

    protected int getExtraDataCount() {
        return this.extraData.size();
    }

    protected boolean hasThumbnail() {
        if (this.thumbnail == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ExifData)) {
            return false;
        }
        ExifData other = (ExifData) obj;
        // Byte orders compare by reference because ByteOrder has only two singleton instances.
        // Arrays.equals treats two null thumbnails as equal.
        if (other.byteOrder != this.byteOrder || other.extraData.size() != this.extraData.size() || !Arrays.equals(other.thumbnail, this.thumbnail)) {
            return false;
        }
        for (int i = 0; i < this.extraData.size(); i++) {
            if (!Arrays.equals(other.extraData.get(i), this.extraData.get(i))) {
                return false;
            }
        }
        for (int i = 0; i < 5; i++) {
            IfdData otherIfd = other.getIfd(i);
            IfdData thisIfd = getIfd(i);
            // The same reference, including both being null, passes at once. Otherwise a missing
            // IFD on the other side fails, and the remaining cases go to IfdData.equals.
            if (otherIfd != thisIfd) {
                if (otherIfd == null) {
                    return false;
                }
                if (!otherIfd.equals(thisIfd)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected boolean hasExtraData() {
        if (this.extraData.size() == 0) {
            return false;
        }
        return true;
    }

    protected IfdData getOrCreateIfd(int ifdId) {
        IfdData ifd = this.ifds[ifdId];
        if (ifd == null) {
            ifd = new IfdData(ifdId);
            this.ifds[ifdId] = ifd;
        }
        return ifd;
    }

    protected byte[] getExtraData(int i) {
        return this.extraData.get(i);
    }

    protected void setIfd(IfdData ifd) {
        // Replaces whatever IFD already sits at the same id.
        this.ifds[ifd.getId()] = ifd;
    }

    protected ExifTag setAttribute(ExifTag tag) {
        if (tag != null) {
            return setAttributeInIfd(tag, tag.getIfd());
        }
        return null;
    }

    protected ExifTag setAttributeInIfd(ExifTag tag, int ifdId) {
        if (tag == null || !ExifTag.isValidIfd(ifdId)) {
            return null;
        }
        // Creates the IFD on first use, so a valid id never lacks a container. Returns whatever
        // IfdData.setTag returns.
        return getOrCreateIfd(ifdId).setTag(tag);
    }

    protected void setIfdShort(short value, int ifdId) {
        IfdData ifd = this.ifds[ifdId];
        // Does nothing when the IFD has not been created yet.
        if (ifd != null) {
            ifd.setShort(value);
        }
    }

    protected List<ExifTag> getAllAttributes() {
        ArrayList<ExifTag> exifTags = new ArrayList<>();
        // Collects tags in IFD id order, 0 to 4, with each present IFD adding its getAllTags
        // array.
        for (IfdData ifd : this.ifds) {
            if (ifd != null) {
                ExifTag[] tags = ifd.getAllTags();
                if (tags != null) {
                    for (ExifTag tag : tags) {
                        exifTags.add(tag);
                    }
                }
            }
        }
        // Returns null rather than an empty list when no IFD holds tags, so callers must check for
        // null.
        if (exifTags.size() == 0) {
            return null;
        }
        return exifTags;
    }
}
