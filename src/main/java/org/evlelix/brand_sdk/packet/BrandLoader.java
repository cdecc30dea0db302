package org.evlelix.brand_sdk.packet;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

import okhttp3.Response;

import org.evlelix.brand_sdk.schema.AdResponse;
import org.galsatia.CloudResult;
import org.galsatia.parser.ResponseParser;

/**
 * Reads the brand reply: the body is the AdResponse flatbuffer, its root offset at position 0
 * (the same bytes FileCache stores and reloads).
 */
public class BrandLoader extends ResponseParser<AdResponse> {

    private final Context context;

    public BrandLoader(Context context) {
        this.context = context;
    }

    @Override
    public CloudResult<AdResponse> parse(Response response) throws IOException {
        byte[] bytes = response.body().bytes();
        if (bytes == null || bytes.length == 0) {
            throw new IOException("empty brand response");
        }
        return new CloudResult<>(AdResponse.getRootAsAdResponse(ByteBuffer.wrap(bytes)));
    }
}
