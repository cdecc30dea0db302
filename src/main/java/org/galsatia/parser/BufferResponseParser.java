package org.galsatia.parser;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

import okhttp3.Response;

import org.galsatia.CloudResult;

/**
 * Reads a binary answer into a buffer and hands it to parseBody; an unreadable body is an I/O error.
 */
public abstract class BufferResponseParser<T> extends ResponseParser<T> {
    protected final Context context;

    public BufferResponseParser(Context context) {
        this.context = context;
    }

    protected abstract T parseBody(ByteBuffer buffer);

    @Override
    public CloudResult<T> parse(Response response) throws IOException {
        byte[] body = response.body().bytes();
        try {
            return new CloudResult<>(parseBody(ByteBuffer.wrap(body)));
        } catch (RuntimeException e) {
            return CloudResult.failure(CloudResult.CODE_IO_ERROR, new IOException("unreadable answer", e));
        }
    }
}
