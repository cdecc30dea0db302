package com.fennomex.camera.lite.network;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Forwards straight to source, not through FilterInputStream's own read methods, and adds each
 * call's return value to bytesRead. Methods that are not overridden, such as close and available,
 * reach the same wrapped stream.
 */
public class CountingInputStream extends FilterInputStream {
    InputStream source;
    long bytesRead = 0;

    public CountingInputStream(InputStream inputStream) {
        super(inputStream);
        source = inputStream;
    }

    @Override
    public int read() throws IOException {
        int r = source.read();
        bytesRead += 1;
        return r;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long r = source.skip(byteCount);
        bytesRead += r;
        return r;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int r = source.read(buffer, offset, count);
        bytesRead += r;
        return r;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int r = source.read(buffer);
        bytesRead += r;
        return r;
    }
}
