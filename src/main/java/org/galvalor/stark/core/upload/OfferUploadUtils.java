/*
 * Helpers for the offer upload request: they choose the endpoint and write a masked FlatBuffers
 * body to an Okio sink.
 */
package org.galvalor.stark.core.upload;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import okhttp3.MediaType;
import okio.BufferedSink;
import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.util.CryptoUtils;

/**
 * 提供广告请求的 Utils 类
 */
public class OfferUploadUtils {
    public static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");

    public static String getUploadUrl() {
        String offerUrl = GlobalConfigHelper.getOfferUrl();
        // A configured URL wins; an empty or null one falls back to the built-in default.
        if(!TextUtils.isEmpty(offerUrl))
            return offerUrl;
        return "http://upload.example/v1/offer/";
    }

    public static void writeRequestBody(FlatBufferBuilder buffer, BufferedSink sink) throws IOException {
        ByteBuffer byteBuffer = buffer.dataBuffer();
        // array() exposes the whole backing array. The finished data starts at position and spans
        // offset() bytes, e.g. a 1024-byte array with 100 bytes built gives position 924, and
        // bytes 924 to 1023 are copied.
        byte[] bytes = byteBuffer.array();
        int offset = byteBuffer.position();
        byte[] slice = new byte[buffer.offset()];
        // 先拷贝出有效数据, 再对拷贝做掩码
        System.arraycopy(bytes, offset, slice, 0, slice.length);
        applyXorMask(slice);
        sink.write(slice);
    }

    public static void applyXorMask(byte[] bytes) {
        CryptoUtils.xorBytes((byte) 127, bytes);
    }
}
