/*
 * Wraps a byte array and transforms it through chainable steps, each replacing the held array with
 * its output, so calls apply in order and getData returns the final result. Each step passes its
 * errors to ignoreError, which does nothing, so a failure yields whatever bytes were written
 * instead of an exception.
 */
package com.fennomex.camera.lite.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.apache.commons.io.IOUtils;

public class PayloadCompressor {
    private byte[] data;

    public PayloadCompressor(byte[] data) {
        this.data = data;
    }

    public PayloadCompressor deflate() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // nowrap true produces raw deflate with no zlib header or checksum, the format
        // StreamUtils.inflate reads back.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        DeflaterOutputStream outDefl = new DeflaterOutputStream(
                bytes,
                deflater);

        try {
            outDefl.write(this.data);
        } catch (Exception e) {
            ignoreError(e);
        }

        try {
            outDefl.finish();
            outDefl.flush();
        } catch (IOException e) {
            ignoreError(e);
        } finally {
            IOUtils.closeQuietly(outDefl);
            IOUtils.closeQuietly(bytes);
            deflater.end();
        }

        this.data = bytes.toByteArray();
        return this;
    }

    public PayloadCompressor prependLength() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut =  new DataOutputStream(byteOut);

        try {
            // The length is written as two big-endian bytes of its low 16 bits, so 300 becomes
            // 0x01 0x2C and 70000 wraps to 4464.
            dataOut.writeShort(this.data.length & 0xFFFF);
            dataOut.write(this.data);
            dataOut.flush();
        } catch (Exception e) {
            ignoreError(e);
        } finally {
            IOUtils.closeQuietly(byteOut);
            IOUtils.closeQuietly(dataOut);
        }

        this.data = byteOut.toByteArray();
        return this;
    }

    /**
     * Frame layout: one version byte (low 8 bits), a four-byte big-endian length, a four-byte
     * CRC32 of the XORed bytes, then the XORed bytes; a 3-byte payload becomes 12 bytes.
     */
    public PayloadCompressor encryptWithCrc(int version, int xor) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut =  new DataOutputStream(byteOut);

        try {
            dataOut.write(version);
            int size = this.data.length;
            dataOut.writeInt(size);
            for (int i=0;i<size;i++) {
                // The XOR changes the held array in place, before the CRC is taken.
                this.data[i] = (byte)(this.data[i] ^ xor);
            }
            CRC32 crc = new CRC32();
            crc.update(this.data);
            dataOut.writeInt((int)crc.getValue());
            dataOut.write(this.data);
            dataOut.flush();
        } catch (Exception e) {
            ignoreError(e);
        } finally {
            IOUtils.closeQuietly(byteOut);
            IOUtils.closeQuietly(dataOut);
        }

        this.data = byteOut.toByteArray();
        return this;
    }

    public byte[] getData() {
        return this.data;
    }

    public static void ignoreError(Throwable e) {
    }
}
