/*
 * Compresses or decompresses byte arrays with deflate or gzip through a wrapper behind IZipWapper,
 * chosen by an encoding name. One shared instance is kept, and it is rebuilt whenever a call asks
 * for a different encoding.
 */
package com.peltevio.sdk.push.util;

import android.text.TextUtils;

import com.peltevio.sdk.push.util.zip.DeflateWrapper;
import com.peltevio.sdk.push.util.zip.GzipWrapper;

/**
 * 压缩/解压缩器
 * 
 * 
 */
public class Compressor {
    public interface IZipWapper {
        public byte[] compress(byte[] data);

        public byte[] decompress(byte[] data);
    }

    private static Compressor instance;

    private String encoding;
    IZipWapper zipper;

    private Compressor(String encoding) {
        if (!TextUtils.isEmpty(encoding)) {
            this.encoding = encoding.trim();
            // Matching ignores case, so "GZIP" selects GzipWrapper; any other name leaves zipper
            // null.
            if ("deflate".equalsIgnoreCase(encoding)) {
                zipper = new DeflateWrapper();
            } else if ("gzip".equalsIgnoreCase(encoding)) {
                zipper = new GzipWrapper();
            }
        }
    }

    /**
     * The shared instance is replaced whenever the given encoding differs from the cached one.
     */
    public static final Compressor getInstance(String encoding) {
        // The cached encoding is compared after trimming, and empty input counts as null. "gzip"
        // followed by " gzip " reuses the instance, while "deflate" replaces it.
        if (instance == null
                || !TextUtils.equals(instance.encoding, TextUtils.isEmpty(encoding) ? null : encoding.trim())) {
            instance = new Compressor(encoding);
        }
        return instance;
    }

    /**
     * 给 accept-encoding 头部赋值，表示接受以那些压缩方式的内容
     */
    public static String acceptEncoding() {
        return "gzip" + "," + "deflate";
    }

    public byte[] compress(byte[] data) {
        // With no encoding, both directions return null instead of data.
        if (TextUtils.isEmpty(encoding)) {
            return null;
        }
        return zipper.compress(data);
    }

    public byte[] decompress(byte[] data) {
        if (TextUtils.isEmpty(encoding)) {
            return null;
        }
        return zipper.decompress(data);
    }
}
