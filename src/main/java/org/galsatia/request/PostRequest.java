/*
 * Makes a request a POST whose URL comes from getUrl and whose body is a ZeusRequestBody built
 * around this request at construction. setSession hands the session to both the request and that
 * body. Subclasses write the content in writeBody and give the media type. getContentLength
 * returns -1, meaning unknown, unless it is overridden.
 */
package org.galsatia.request;

import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.Request;

import org.galsatia.RequestSession;
import org.galsatia.body.ZeusRequestBody;

/**
 * 表示一个Post请求
 */
public abstract class PostRequest extends BaseRequest {
    private final ZeusRequestBody requestBody;

    public PostRequest() {
        requestBody = new ZeusRequestBody(this);
    }

    @Override
    public void setSession(RequestSession session) {
        super.setSession(session);
        // The body object receives the same session as the request, so both report to one session.
        requestBody.setSession(session);
    }

    @Override
    protected final String resolveUrl() {
        return getUrl();
    }

    @Override
    public final void attachBody(Request.Builder builder) {
        builder.post(requestBody);
    }

    /**
     * 写入请求体前的准备工作
     */
    @Override
    public void prepareBody() throws IOException {
    }

    /**
     * 子类重写这个方法编写请求体内容
     */
    public abstract void writeBody(BufferedSink sink) throws IOException;

    public long getContentLength() {
        return -1L;
    }

    /**
     * 请求体的类型
     *
     * @return MediaType
     */
    public abstract MediaType getMediaType();
}
