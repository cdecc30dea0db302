/*
 * Abstract base for requests that builds their headers, resolves their URL lazily and wraps the
 * interceptor call. prepareRequest sets the prepared flag, which reset clears. It then adds common
 * headers when flag bit 1 is set, calls applyHeaders and copies the getHeaders entries. The URL
 * and the RequestEnvironment are each computed once and then cached. setSession must be called
 * before intercept, because intercept dereferences the session.
 */
package org.galsatia.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.galsatia.CommonHeaders;
import org.galsatia.RequestEnvironment;
import org.galsatia.RequestSession;
import org.galsatia.ZeusRequestLoader;

/**
 * 请求的基类
 */
public abstract class BaseRequest implements ZeusRequest {
    /**
     * Request url
     */
    private String url;

    private boolean prepared;
    private RequestEnvironment environment;
    private ZeusRequestLoader listener;
    private RequestSession session;

    @Override
    public void prepareRequest(Context context, Request.Builder builder) {
        prepared = true;
        long flags = getRequestFlags();
        // Bit value 1 of the flags selects the shared CommonHeaders. getRequestFlags returns 0 by
        // default, so a subclass must override it to get those headers.
        if ((flags & 1L) == 1L) {
            CommonHeaders.apply(context, builder);
        }
        applyHeaders(builder);
        Map<String, String> headers = getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // builder.header replaces any value already set under that name, so these map
                // entries win over headers from CommonHeaders or applyHeaders.
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    @Override
    public final boolean isPrepared() {
        return prepared;
    }

    @Override
    public final void reset() {
        prepared = false;
    }

    @NonNull
    @Override
    public final HttpUrl getHttpUrl() throws IOException {
        // The result of resolveUrl is cached in the field, so it runs once. If it returns an empty
        // string, the exception below is thrown and the next call tries again.
        if (TextUtils.isEmpty(url)) {
            url = resolveUrl();
        }

        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("Url is empty");
        }

        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null instead of throwing for a malformed or non-HTTP URL; that
        // case becomes an IOException carrying the URL.
        if (httpUrl == null) {
            throw new IOException("Illegal url:" + url);
        }
        return httpUrl;
    }

    protected RequestEnvironment createEnvironment() {
        return RequestEnvironment.DEFAULT;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        session.onIntercept();
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public final RequestEnvironment getEnvironment() {
        if (environment == null) {
            this.environment = createEnvironment();
            // An override of createEnvironment may return null; DEFAULT is then cached instead, so
            // the override is not called again.
            if (environment == null) {
                environment = RequestEnvironment.DEFAULT;
            }
        }
        return environment;
    }

    protected ZeusRequestLoader getListener() {
        return listener;
    }

    @Override
    public void setListener(ZeusRequestLoader listener) {
        this.listener = listener;
    }

    @Override
    public void setSession(RequestSession session) {
        this.session = session;
    }

    @Override
    public void prepareBody() throws IOException {
        // NO-OP
    }

    protected abstract String resolveUrl() throws IOException;

    /**
     * 请求头设置
     */
    @Deprecated
    public void applyHeaders(Request.Builder builder) {

    }

    /**
     * 用于定义类型和特性
     */
    /** Extra headers of this request; null for none. */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Bit flags read by prepareRequest; 0 means no common headers.
     */
    protected long getRequestFlags() {
        return 0L;
    }

    @Override
    public String getName() {
        return null;
    }

}
