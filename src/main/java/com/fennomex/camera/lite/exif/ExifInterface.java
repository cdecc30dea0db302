package com.fennomex.camera.lite.exif;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds, reads and writes EXIF tags of a JPEG. Tags are kept per IFD in an ExifData; writeExif
 * encodes a bitmap as JPEG and puts the tags in an APP1 "Exif" segment right after its SOI
 * marker (in place of any EXIF segment the encoder wrote).
 */
public class ExifInterface {
    public static final int IFD_0 = 0;
    public static final int IFD_1 = 1;
    public static final int IFD_EXIF = 2;

    public static final int TAG_IMAGE_WIDTH = 0x0100;
    public static final int TAG_IMAGE_LENGTH = 0x0101;
    public static final int TAG_IMAGE_HEIGHT = TAG_IMAGE_LENGTH;
    public static final int TAG_MAKE = 0x010F;
    public static final int TAG_MODEL = 0x0110;
    public static final int TAG_ORIENTATION = 0x0112;
    public static final int TAG_SOFTWARE = 0x0131;
    public static final int TAG_DATE_TIME = 0x0132;

    private ExifData data = new ExifData(ByteOrder.BIG_ENDIAN);

    /**
     * A tag of the given number carrying val (Integer, Long, int[], long[] or String), placed in
     * IFD 0; null when the value does not suit the tag's type.
     */
    public ExifTag buildTag(int tagId, Object val) {
        short type = defaultType(tagId, val);
        ExifTag tag = new ExifTag((short) tagId, type, 1, IFD_0);
        boolean ok;
        if (val instanceof Integer) {
            ok = tag.setValue(((Integer) val).intValue());
        } else if (val instanceof Long) {
            ok = tag.setValue(((Long) val).longValue());
        } else if (val instanceof Short) {
            ok = tag.setValue(((Short) val).intValue());
        } else if (val instanceof int[]) {
            int[] ints = (int[]) val;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            ok = tag.setValue(longs);
        } else if (val instanceof long[]) {
            ok = tag.setValue((long[]) val);
        } else if (val instanceof String) {
            ok = tag.setValue((String) val);
        } else {
            ok = false;
        }
        return ok ? tag : null;
    }

    private static short defaultType(int tagId, Object val) {
        switch (tagId) {
            case TAG_ORIENTATION:
                return ExifTag.TYPE_UNSIGNED_SHORT;
            case TAG_IMAGE_WIDTH:
            case TAG_IMAGE_LENGTH:
                return ExifTag.TYPE_UNSIGNED_LONG;
            case TAG_MAKE:
            case TAG_MODEL:
            case TAG_SOFTWARE:
            case TAG_DATE_TIME:
                return ExifTag.TYPE_ASCII;
            default:
                return val instanceof String ? ExifTag.TYPE_ASCII : ExifTag.TYPE_UNSIGNED_LONG;
        }
    }

    /**
     * Stores the tag in its IFD; returns the tag it replaced. A null tag is ignored.
     */
    public ExifTag setTag(ExifTag tag) {
        return data.setAttribute(tag);
    }

    public ExifTag getTag(int tagId, int ifdId) {
        IfdData ifd = data.getIfd(ifdId);
        return ifd == null ? null : ifd.getTag((short) tagId);
    }

    public ExifTag getTag(int tagId) {
        return getTag(tagId, IFD_0);
    }

    public Integer getTagIntValue(int tagId) {
        ExifTag tag = getTag(tagId);
        return tag == null || !tag.hasValue() ? null : (int) tag.getValueAt(0);
    }

    public List<ExifTag> getAllTags() {
        return data.getAllAttributes();
    }

    public void clearExif() {
        data = new ExifData(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Replaces the tags with those read from a JPEG stream.
     */
    public void readExif(InputStream inStream) throws IOException {
        ExifData read = new ExifData(ByteOrder.BIG_ENDIAN);
        try {
            ExifParser parser = ExifParser.parse(inStream, this);
            while (parser.next() == ExifParser.EVENT_NEW_TAG) {
                ExifTag tag = parser.getTag();
                read.setAttributeInIfd(tag, tag.getIfd());
            }
        } catch (ExifException e) {
            throw new IOException(e.getMessage());
        }
        data = read;
    }

    public void readExif(byte[] jpeg) throws IOException {
        readExif(new ByteArrayInputStream(jpeg));
    }

    /**
     * Encodes the bitmap as JPEG at the given quality and writes it with these tags.
     */
    public void writeExif(Bitmap bmap, OutputStream exifOutStream, int quality) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        writeExif(jpeg.toByteArray(), exifOutStream);
    }

    /**
     * Writes the JPEG with these tags: SOI, the EXIF APP1 segment, then the JPEG's own segments
     * less any EXIF APP1 it had.
     */
    public void writeExif(byte[] jpeg, OutputStream out) throws IOException {
        if (jpeg.length < 4 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
            throw new IOException("Not a JPEG stream");
        }
        out.write(0xFF);
        out.write(0xD8);
        byte[] tiff = buildTiff();
        if (tiff != null) {
            int length = tiff.length + 8;
            if (length > 0xffff) {
                throw new IOException("EXIF data too large");
            }
            out.write(0xFF);
            out.write(0xE1);
            out.write((length >> 8) & 0xff);
            out.write(length & 0xff);
            out.write(new byte[]{'E', 'x', 'i', 'f', 0, 0});
            out.write(tiff);
        }
        int pos = 2;
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xff) == 0xFF) {
            int marker = jpeg[pos + 1] & 0xff;
            if (marker == 0xDA || marker == 0xD9) {
                break;
            }
            int segLength = ((jpeg[pos + 2] & 0xff) << 8) | (jpeg[pos + 3] & 0xff);
            boolean isExif = marker == 0xE1 && pos + 10 <= jpeg.length
                    && jpeg[pos + 4] == 'E' && jpeg[pos + 5] == 'x' && jpeg[pos + 6] == 'i' && jpeg[pos + 7] == 'f';
            if (!isExif) {
                out.write(jpeg, pos, Math.min(segLength + 2, jpeg.length - pos));
            }
            pos += segLength + 2;
        }
        if (pos < jpeg.length) {
            out.write(jpeg, pos, jpeg.length - pos);
        }
        out.flush();
    }

    /**
     * Big-endian TIFF block with IFD 0 (and an EXIF sub-IFD when it has tags); null without tags.
     */
    private byte[] buildTiff() {
        List<ExifTag> ifd0 = sortedTags(IFD_0);
        List<ExifTag> exif = sortedTags(IFD_EXIF);
        if (ifd0.isEmpty() && exif.isEmpty()) {
            return null;
        }
        int ifd0Entries = ifd0.size() + (exif.isEmpty() ? 0 : 1);
        int ifd0Size = 2 + ifd0Entries * 12 + 4;
        int exifSize = exif.isEmpty() ? 0 : 2 + exif.size() * 12 + 4;
        int extra0 = extraSize(ifd0);
        int extraExif = extraSize(exif);
        int total = 8 + ifd0Size + extra0 + exifSize + extraExif;
        ByteBuffer b = ByteBuffer.allocate(total).order(ByteOrder.BIG_ENDIAN);
        b.putShort((short) 0x4d4d);
        b.putShort((short) 0x002A);
        b.putInt(8);
        int exifOffset = 8 + ifd0Size + extra0;
        List<ExifTag> entries0 = new ArrayList<>(ifd0);
        writeIfd(b, 8, entries0, exif.isEmpty() ? -1 : exifOffset);
        if (!exif.isEmpty()) {
            writeIfd(b, exifOffset, exif, -1);
        }
        return b.array();
    }

    private List<ExifTag> sortedTags(int ifdId) {
        List<ExifTag> list = new ArrayList<>();
        IfdData ifd = data.getIfd(ifdId);
        if (ifd != null && ifd.getAllTags() != null) {
            for (ExifTag t : ifd.getAllTags()) {
                if (t.hasValue()) {
                    list.add(t);
                }
            }
        }
        Collections.sort(list, (a, c) -> a.getTagId() - c.getTagId());
        return list;
    }

    private static int extraSize(List<ExifTag> tags) {
        int size = 0;
        for (ExifTag t : tags) {
            if (t.getDataSize() > 4) {
                size += t.getDataSize() + (t.getDataSize() & 1);
            }
        }
        return size;
    }

    /**
     * Writes an IFD at offset with its out-of-line values right after it. exifPointer >= 0 adds
     * the EXIF sub-IFD pointer entry (tag 0x8769), kept in tag order.
     */
    private static void writeIfd(ByteBuffer b, int offset, List<ExifTag> tags, int exifPointer) {
        int count = tags.size() + (exifPointer >= 0 ? 1 : 0);
        int valueArea = offset + 2 + count * 12 + 4;
        b.position(offset);
        b.putShort((short) count);
        boolean pointerWritten = exifPointer < 0;
        for (ExifTag t : tags) {
            if (!pointerWritten && t.getTagId() > (ExifParser.TAG_EXIF_IFD & 0xffff)) {
                putPointer(b, exifPointer);
                pointerWritten = true;
            }
            b.putShort((short) t.getTagId());
            b.putShort(t.getDataType());
            b.putInt(t.getComponentCount());
            int size = t.getDataSize();
            if (size > 4) {
                b.putInt(valueArea);
                int here = b.position();
                b.position(valueArea);
                putValue(b, t);
                valueArea += size + (size & 1);
                b.position(here);
            } else {
                int here = b.position();
                putValue(b, t);
                b.position(here + 4);
            }
        }
        if (!pointerWritten) {
            putPointer(b, exifPointer);
        }
        b.putInt(0);
    }

    private static void putPointer(ByteBuffer b, int exifPointer) {
        b.putShort(ExifParser.TAG_EXIF_IFD);
        b.putShort(ExifTag.TYPE_UNSIGNED_LONG);
        b.putInt(1);
        b.putInt(exifPointer);
    }

    private static void putValue(ByteBuffer b, ExifTag t) {
        Object value = t.getValue();
        if (value instanceof byte[]) {
            b.put((byte[]) value);
        } else if (value instanceof long[][]) {
            for (long[] r : (long[][]) value) {
                b.putInt((int) r[0]);
                b.putInt((int) r[1]);
            }
        } else if (value instanceof long[]) {
            for (long v : (long[]) value) {
                switch (t.getDataType()) {
                    case ExifTag.TYPE_UNSIGNED_SHORT:
                        b.putShort((short) v);
                        break;
                    case ExifTag.TYPE_UNSIGNED_LONG:
                    case ExifTag.TYPE_LONG:
                        b.putInt((int) v);
                        break;
                    default:
                        b.put((byte) v);
                        break;
                }
            }
        }
    }
}
