package org.galsatia.body;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes every byte written through it with the request's version byte (XOR), so the reader
 * restores the data with the same byte.
 */
public class EncodingOutputStream extends FilterOutputStream {
    private final byte key;

    public EncodingOutputStream(OutputStream out, byte key) {
        super(out);
        this.key = key;
    }

    @Override
    public void write(int b) throws IOException {
        out.write((b ^ key) & 0xFF);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        byte[] encoded = new byte[len];
        for (int i = 0; i < len; i++) {
            encoded[i] = (byte) (b[off + i] ^ key);
        }
        out.write(encoded, 0, len);
    }
}
