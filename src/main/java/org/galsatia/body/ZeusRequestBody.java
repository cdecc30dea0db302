package org.galsatia.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import org.galsatia.RequestSession;
import org.galsatia.request.PostRequest;

/**
 * The OkHttp body of a PostRequest: the request writes itself into the sink.
 */
public class ZeusRequestBody extends RequestBody {
    private final PostRequest request;
    private RequestSession session;

    public ZeusRequestBody(PostRequest request) {
        this.request = request;
    }

    public void setSession(RequestSession session) {
        this.session = session;
    }

    @Override
    public MediaType contentType() {
        return request.getMediaType();
    }

    @Override
    public long contentLength() {
        return request.getContentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long before = sink.buffer().size();
        request.writeBody(sink);
        if (session != null) {
            session.onBytesWritten(Math.max(0L, sink.buffer().size() - before));
        }
    }
}
