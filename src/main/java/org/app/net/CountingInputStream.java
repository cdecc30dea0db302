package org.app.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read or skipped from the wrapped stream.
 */
public class CountingInputStream extends FilterInputStream{

    long count = 0;
    InputStream stream;
    /**
     * @param in the underlying input stream.
     */
    public CountingInputStream(InputStream in) {
        super(in);
        stream = in;
    }

    @Override
    public int read() throws IOException{
        int b = stream.read();
        count +=1;
        return b;
    }

    @Override
    public long skip(long n) throws IOException{
        long len = stream.skip(n);
        count += len;
        return len;
    }


    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException{
        int len = stream.read(buffer, byteOffset, byteCount);
        count += len;
        return len;
    }

    @Override
    public int read(byte[] buffer) throws IOException{
        int len = stream.read(buffer);
        count += len;
        return len;
    }


}
