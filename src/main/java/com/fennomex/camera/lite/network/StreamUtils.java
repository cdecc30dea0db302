/*
 * Reads a whole input stream into a byte array, optionally undoing gzip or raw deflate on the way.
 * Each method returns null instead of throwing when reading or decoding fails.
 */
package com.fennomex.camera.lite.network;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.io.IOUtils;

public class StreamUtils {
    public static byte[] gunzip(InputStream inputStream) {
        byte[] uncompressBuffer;
        GZIPInputStream gzi = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            gzi = new GZIPInputStream(inputStream);
            // Closing the gzip stream later also closes the stream passed in; available only sizes
            // the initial buffer.
            byteArrayOutputStream = new ByteArrayOutputStream(gzi.available());
            byte[] buff = new byte[1024];
            int i = 0;
            while ((i = gzi.read(buff, 0, buff.length)) != -1) {
                byteArrayOutputStream.write(buff, 0, i);
            }
            byteArrayOutputStream.flush();
            uncompressBuffer = byteArrayOutputStream.toByteArray();
            return uncompressBuffer;
        } catch (Exception ex) {
            uncompressBuffer = null;
        } finally {
            IOUtils.closeQuietly(gzi);
            IOUtils.closeQuietly(byteArrayOutputStream);
        }
        return uncompressBuffer;
    }

    /**
     * Reads in 8000-byte chunks and leaves the given stream open for the caller to close.
     */
    public static byte[] readAll(InputStream inputStream) {
        byte[] dataArr;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream(inputStream.available());
            byte[] buf = new byte[8000];
            int readLen = 0;
            while ((readLen = inputStream.read(buf)) > 0) {
                out.write(buf, 0, readLen);
            }
            out.flush();
            dataArr = out.toByteArray();
            return dataArr;
        } catch (Exception ex) {
            dataArr = null;
        } finally {
            IOUtils.closeQuietly((Closeable) null);
            IOUtils.closeQuietly((Closeable) null);
            IOUtils.closeQuietly(out);
        }
        return dataArr;
    }

    /**
     * Expects raw deflate without a zlib header, the format PayloadCompressor.deflate writes;
     * closing the reader also closes the given stream.
     */
    public static byte[] inflate(InputStream inputStream) {
        byte[] uncompressBuffer;
        InflaterInputStream inf = null;
        Inflater inflater = null;
        BufferedReader bfr = null;
        try {
            inflater = new Inflater(true);
            inf = new InflaterInputStream(inputStream, inflater);
            bfr = new BufferedReader(new InputStreamReader(inf));
            String line = "";
            StringBuilder builder = new StringBuilder();
            while ((line = bfr.readLine()) != null) {
                builder.append(line);
            }
            uncompressBuffer = builder.toString().getBytes("utf-8");
        } catch (Exception ex) {
            uncompressBuffer = null;
        } finally {
            IOUtils.closeQuietly((Closeable) null);
            IOUtils.closeQuietly(inf);
            IOUtils.closeQuietly(bfr);
            // The Inflater is ended here to free its native memory, because InflaterInputStream
            // does not end an inflater supplied to it when closed.
            if (inflater != null) {
                inflater.end();
            }
        }

        return uncompressBuffer;
    }
}
