package com.fennomex.camera.lite.exif;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Pull parser over the EXIF (APP1) block of a JPEG stream. parse() reads the block and the IFDs
 * the options ask for; next() then returns EVENT_NEW_TAG once per tag (getTag() gives it) and
 * finally EVENT_END. A stream without EXIF gives EVENT_END at once.
 */
public class ExifParser {
    public static final int EVENT_START_OF_IFD = 0;
    public static final int EVENT_NEW_TAG = 1;
    public static final int EVENT_END = 5;

    public static final int OPTION_IFD_0 = 1;
    public static final int OPTION_IFD_1 = 1 << 1;
    public static final int OPTION_IFD_EXIF = 1 << 2;
    public static final int OPTION_IFD_GPS = 1 << 3;
    public static final int OPTION_IFD_INTEROPERABILITY = 1 << 4;

    static final short TAG_EXIF_IFD = (short) 0x8769;
    static final short TAG_GPS_IFD = (short) 0x8825;
    static final short TAG_INTEROPERABILITY_IFD = (short) 0xA005;

    private static final int JPEG_SOI = 0xFFD8;
    private static final int MARKER_APP1 = 0xE1;
    private static final int MARKER_SOS = 0xDA;
    private static final int MARKER_EOI = 0xD9;

    private final int options;
    private final ExifInterface iface;
    private final Deque<ExifTag> pending = new ArrayDeque<>();
    private final Set<Integer> visitedIfds = new HashSet<>();
    private ExifTag current;
    private ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    private ExifParser(int options, ExifInterface iface) {
        this.options = options;
        this.iface = iface;
    }

    public static ExifParser parse(InputStream inputStream, int options, ExifInterface iface) throws IOException, ExifException {
        ExifParser parser = new ExifParser(options, iface);
        byte[] tiff = readApp1(inputStream);
        if (tiff != null) {
            parser.parseTiff(tiff);
        }
        return parser;
    }

    public static ExifParser parse(InputStream inputStream, ExifInterface iface) throws IOException, ExifException {
        return parse(inputStream, OPTION_IFD_0 | OPTION_IFD_1 | OPTION_IFD_EXIF | OPTION_IFD_GPS | OPTION_IFD_INTEROPERABILITY, iface);
    }

    /**
     * The TIFF block of the first "Exif" APP1 segment before the image data, or null.
     */
    static byte[] readApp1(InputStream inputStream) throws IOException, ExifException {
        ByteOrderedInputStream in = new ByteOrderedInputStream(inputStream);
        if ((in.readShort() & 0xffff) != JPEG_SOI) {
            throw new ExifException("Invalid JPEG format");
        }
        try {
            while (true) {
                int ff = in.read();
                if (ff != 0xFF) {
                    return null;
                }
                int marker = in.read();
                while (marker == 0xFF) {
                    marker = in.read();
                }
                if (marker < 0 || marker == MARKER_SOS || marker == MARKER_EOI) {
                    return null;
                }
                int length = in.readUnsignedShort();
                if (length < 2) {
                    throw new ExifException("Invalid segment length");
                }
                if (marker == MARKER_APP1 && length >= 8) {
                    byte[] header = new byte[6];
                    in.readFully(header);
                    if (header[0] == 'E' && header[1] == 'x' && header[2] == 'i' && header[3] == 'f'
                            && header[4] == 0 && header[5] == 0) {
                        byte[] tiff = new byte[length - 8];
                        in.readFully(tiff);
                        return tiff;
                    }
                    in.skipFully(length - 8);
                } else {
                    in.skipFully(length - 2);
                }
            }
        } catch (EOFException e) {
            return null;
        }
    }

    private void parseTiff(byte[] tiff) throws ExifException {
        if (tiff.length < 8) {
            throw new ExifException("Invalid TIFF header");
        }
        ByteBuffer buffer = ByteBuffer.wrap(tiff);
        short order = buffer.getShort(0);
        if (order == 0x4949) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        } else if (order == 0x4d4d) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else {
            throw new ExifException("Invalid TIFF header");
        }
        buffer.order(byteOrder);
        if (buffer.getShort(2) != 0x002A) {
            throw new ExifException("Invalid TIFF header");
        }
        long ifd0 = buffer.getInt(4) & 0xffffffffL;
        int next = readIfd(buffer, (int) ifd0, 0);
        if (next > 0 && (options & OPTION_IFD_1) != 0) {
            readIfd(buffer, next, 1);
        }
    }

    /**
     * Reads the IFD at offset (queuing its tags when the options want them, and following the
     * EXIF/GPS/interoperability pointers); returns the offset of the next IFD, 0 for none.
     */
    private int readIfd(ByteBuffer buffer, int offset, int ifdId) {
        if (offset <= 0 || offset + 2 > buffer.limit()) {
            return 0;
        }
        if (!visitedIfds.add(offset)) {
            return 0;
        }
        boolean wanted = (options & (1 << ifdId)) != 0;
        int count = buffer.getShort(offset) & 0xffff;
        int pos = offset + 2;
        for (int i = 0; i < count && pos + 12 <= buffer.limit(); i++, pos += 12) {
            short tagId = buffer.getShort(pos);
            short type = buffer.getShort(pos + 2);
            int components = buffer.getInt(pos + 4);
            if (!ExifTag.isValidType(type) || components < 0) {
                continue;
            }
            long size = (long) components * ExifTag.getElementSize(type);
            int valuePos = size > 4 ? buffer.getInt(pos + 8) : pos + 8;
            if (valuePos < 0 || valuePos + size > buffer.limit()) {
                continue;
            }
            if (tagId == TAG_EXIF_IFD || tagId == TAG_GPS_IFD || tagId == TAG_INTEROPERABILITY_IFD) {
                int subId = tagId == TAG_EXIF_IFD ? 2 : tagId == TAG_GPS_IFD ? 3 : 4;
                readIfd(buffer, buffer.getInt(valuePos), subId);
                continue;
            }
            if (!wanted) {
                continue;
            }
            ExifTag tag = new ExifTag(tagId, type, components, ifdId);
            readValue(buffer, tag, type, components, valuePos);
            pending.add(tag);
        }
        if (pos + 4 <= buffer.limit()) {
            return buffer.getInt(pos);
        }
        return 0;
    }

    private static void readValue(ByteBuffer buffer, ExifTag tag, short type, int components, int pos) {
        switch (type) {
            case ExifTag.TYPE_ASCII: {
                byte[] b = new byte[components];
                for (int i = 0; i < components; i++) {
                    b[i] = buffer.get(pos + i);
                }
                tag.setValue(new String(b, StandardCharsets.US_ASCII).replace("\u0000", ""));
                break;
            }
            case ExifTag.TYPE_UNSIGNED_RATIONAL:
            case ExifTag.TYPE_RATIONAL: {
                long[][] r = new long[components][2];
                for (int i = 0; i < components; i++) {
                    int n = buffer.getInt(pos + i * 8);
                    int d = buffer.getInt(pos + i * 8 + 4);
                    r[i][0] = type == ExifTag.TYPE_RATIONAL ? n : n & 0xffffffffL;
                    r[i][1] = type == ExifTag.TYPE_RATIONAL ? d : d & 0xffffffffL;
                }
                tag.setValue(r);
                break;
            }
            default: {
                long[] v = new long[components];
                for (int i = 0; i < components; i++) {
                    switch (type) {
                        case ExifTag.TYPE_UNSIGNED_SHORT:
                            v[i] = buffer.getShort(pos + i * 2) & 0xffff;
                            break;
                        case ExifTag.TYPE_UNSIGNED_LONG:
                            v[i] = buffer.getInt(pos + i * 4) & 0xffffffffL;
                            break;
                        case ExifTag.TYPE_LONG:
                            v[i] = buffer.getInt(pos + i * 4);
                            break;
                        default:
                            v[i] = buffer.get(pos + i) & 0xff;
                            break;
                    }
                }
                tag.setValue(v);
                break;
            }
        }
    }

    public int next() {
        current = pending.poll();
        return current != null ? EVENT_NEW_TAG : EVENT_END;
    }

    public ExifTag getTag() {
        return current;
    }

    public ByteOrder getByteOrder() {
        return byteOrder;
    }
}
