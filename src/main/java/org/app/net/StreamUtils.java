/*
 * Reads a whole input stream into a byte array in one of three ways: raw, after gzip
 * decompression, or after raw deflate decompression. Each method returns null if any exception
 * occurs along the way. Wrappers and buffers are closed through PayloadEncoder.closeQuietly in
 * finally blocks.
 */
package org.app.net;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class StreamUtils {
    public static byte[] gunzip(InputStream inputStream) {
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        try {
            gis = new GZIPInputStream(inputStream);
            // available() only sizes the initial buffer. The output grows as needed, so an
            // estimate of zero still works.
            baos = new ByteArrayOutputStream(gis.available());
            byte[] bytes = new byte[1024];

            int readCount;
            // Copies 1024-byte chunks until read returns -1. The GZIPInputStream constructor has
            // already parsed the gzip header, so non-gzip input fails there and the method returns
            // null.
            while ((readCount = gis.read(bytes, 0, bytes.length)) != -1) {
                baos.write(bytes, 0, readCount);
            }
            baos.flush();
            byte[] result = baos.toByteArray();
            return result;
        } catch (Exception e) {
        } finally {
            PayloadEncoder.closeQuietly(gis);
            PayloadEncoder.closeQuietly(baos);
        }
        return null;
    }

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // Only the output buffer is closed here; the caller's stream is left open.
            byteArrayOutputStream = new ByteArrayOutputStream(inputStream.available());
            byte[] bytes = new byte[8000];

            int readCount;
            // Copies 8000-byte chunks while read returns a positive count. With a non-empty
            // buffer, that loop ends at end of stream.
            while ((readCount = inputStream.read(bytes)) > 0) {
                byteArrayOutputStream.write(bytes, 0, readCount);
            }
            byteArrayOutputStream.flush();
            byte[] result = byteArrayOutputStream.toByteArray();
            return result;
        } catch (Exception e) {
        } finally {
            PayloadEncoder.closeQuietly((Closeable) null);
            PayloadEncoder.closeQuietly((Closeable) null);
            PayloadEncoder.closeQuietly(byteArrayOutputStream);
        }
        return null;
    }

    public static byte[] inflate(InputStream inputStream) {
        InflaterInputStream result = null;
        Inflater inflater = null;
        BufferedReader r = null;
        try {
            // Passing true selects raw deflate data with no zlib header or checksum. Zlib-wrapped
            // input therefore fails and the method returns null.
            inflater = new Inflater(true);
            result = new InflaterInputStream(inputStream, inflater);
            // The inflated bytes are decoded as text with the platform default charset and read
            // line by line. Because readLine drops line terminators, all line breaks are lost
            // before re-encoding as UTF-8. For example, "a\nb" becomes "ab".
            r = new BufferedReader(new InputStreamReader(result));
            StringBuilder stringBuilder = new StringBuilder();
            String input;

            while ((input = r.readLine()) != null) {
                stringBuilder.append(input);
            }
            return stringBuilder.toString().getBytes("utf-8");
        } catch (Exception e) {
        } finally {
            PayloadEncoder.closeQuietly((Closeable) null);
            PayloadEncoder.closeQuietly(result);
            PayloadEncoder.closeQuietly(r);
            if (inflater != null) {
                // Closing an InflaterInputStream does not end an Inflater that was passed in, so
                // end() is called here to release its native memory.
                inflater.end();
            }
        }
        return null;
    }
}
