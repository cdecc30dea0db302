/*
 * Wraps an InputStream so it can read fixed-width integers and strings in a byte order that can be
 * changed, while it counts the bytes consumed. Each read and skip override adds what the wrapped
 * stream actually returned to position, so getPosition and seekTo stay accurate only while callers
 * read through these overrides. readInt and readShort fill the shared scratch array through
 * readFully and decode it through the ByteBuffer that wraps it. Because of this, setByteOrder
 * affects every later signed and unsigned integer read.
 */
package com.fennomex.camera.lite.exif;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

class ByteOrderedInputStream extends FilterInputStream {
    /**
     * Views scratch directly, so the bytes copied in by readFully are the ones getInt and getShort
     * decode. Like any new ByteBuffer it starts big-endian, and only setByteOrder changes that.
     */
    private final ByteBuffer buffer;
    /**
     * Bytes consumed so far through this wrapper's read and skip overrides; seekTo measures its
     * distance from this value.
     */
    private int position = 0;
    private final byte[] scratch = new byte[8];

    protected ByteOrderedInputStream(InputStream stream) {
        super(stream);
        this.buffer = ByteBuffer.wrap(this.scratch);
    }

    public int getPosition() {
        return this.position;
    }

    public long readUnsignedInt() throws IOException {
        // Widens the signed int and masks it to the low 32 bits, so a raw -1 comes back as
        // 4294967295.
        return ((long) readInt()) & 4294967295L;
    }

    public int readUnsignedShort() throws IOException {
        // The same masking for 16 bits: a raw short of -2 becomes 65534.
        return readShort() & 0xffff;
    }

    public void skipFully(long length) throws IOException {
        // Skips until the full length is consumed. Reaching end of stream first throws
        // EOFException.
        long remaining = length - skip(length);
        while (remaining > 0) {
            long skipped = skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else if (read() >= 0) {
                remaining--;
            } else {
                throw new EOFException();
            }
        }
        // After the loop, remaining can only be zero or negative. It is negative when, for
        // example, length was negative and skip returned 0, and that case throws.
        if (remaining != 0) {
            throw new EOFException();
        }
    }

    public void seekTo(long position) throws IOException {
        // Distance is target minus current position, so a target behind the current position
        // passes a negative length to skipFully.
        skipFully(position - ((long) this.position));
    }

    @Override
    public int read(byte[] buff) throws IOException {
        int bytesRead = this.in.read(buff);
        if (bytesRead >= 0) {
            this.position += bytesRead;
        }
        return bytesRead;
    }

    public int readInt() throws IOException {
        readFully(this.scratch, 0, 4);
        ((Buffer) this.buffer).rewind();
        return this.buffer.getInt();
    }

    public short readShort() throws IOException {
        readFully(this.scratch, 0, 2);
        ((Buffer) this.buffer).rewind();
        return this.buffer.getShort();
    }

    @Override
    public long skip(long parLen) throws IOException {
        long length = this.in.skip(parLen);
        // Adds the count the wrapped stream reports, narrowed to int, so position follows the
        // bytes actually skipped rather than the request.
        this.position = (int) (((long) this.position) + length);
        return length;
    }

    public void readFully(byte[] buff, int offset, int length) throws IOException {
        // Reads until the full length is filled. A -1 at end of stream first throws
        // EOFException.
        int total = 0;
        while (total < length) {
            // Goes through the counting override below, so bytes read here also advance position.
            int bytesRead = read(buff, offset + total, length - total);
            if (bytesRead < 0) {
                throw new EOFException();
            }
            total += bytesRead;
        }
    }

    @Override
    public int read(byte[] buff, int offset, int length) throws IOException {
        int bytesRead = this.in.read(buff, offset, length);
        if (bytesRead >= 0) {
            this.position += bytesRead;
        }
        return bytesRead;
    }

    public void readFully(byte[] buff) throws IOException {
        readFully(buff, 0, buff.length);
    }

    public void setByteOrder(ByteOrder byteOrder) {
        this.buffer.order(byteOrder);
    }

    @Override
    public int read() throws IOException {
        int byteRead = this.in.read();
        if (byteRead >= 0) {
            this.position++;
        }
        return byteRead;
    }

    public String readString(int length, Charset charset) throws IOException {
        byte[] bytes = new byte[length];
        // Uses readFully, so a stream that ends early throws EOFException instead of giving a
        // partly zero-filled string. A length of 0 gives an empty string.
        readFully(bytes);
        return new String(bytes, charset);
    }
}
