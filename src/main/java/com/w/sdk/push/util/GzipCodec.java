package com.w.sdk.push.util;

import com.peltevio.sdk.push.util.Compressor;
import com.peltevio.sdk.push.util.zip.DeflateWrapper;
import com.peltevio.sdk.push.util.zip.GzipWrapper;

/**
 * Content encodings of push requests and answers; bodies without an encoding pass unchanged.
 */
public final class GzipCodec {
    private final Compressor.IZipWapper zipper;

    private GzipCodec(Compressor.IZipWapper zipper) {
        this.zipper = zipper;
    }

    public static GzipCodec forEncoding(String encoding) {
        if (encoding != null && "gzip".equalsIgnoreCase(encoding.trim())) {
            return new GzipCodec(new GzipWrapper());
        }
        if (encoding != null && "deflate".equalsIgnoreCase(encoding.trim())) {
            return new GzipCodec(new DeflateWrapper());
        }
        return new GzipCodec(null);
    }

    public static String getAcceptEncoding() {
        return Compressor.acceptEncoding();
    }

    public byte[] compress(byte[] data) {
        return zipper == null ? data : zipper.compress(data);
    }

    public byte[] decompress(byte[] data) {
        return zipper == null ? data : zipper.decompress(data);
    }
}
