/*
 * Response hook that parses the response headers with CookieUtils and, when that gives a map,
 * stores it as the SessionStore extras for AccountInfoParser and LoginResultParser to read. It
 * leaves outgoing requests alone.
 */
package org.ellalor.account.core.net;

import android.content.Context;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.f.a.a.a.Converter;
import org.ellalor.account.core.util.CookieUtils;

public class HeaderResponseInterceptor implements Converter<Request, Response> {

    Context context;

    public HeaderResponseInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Request transformOut(Request in) {
        // do nothing.
        return null;
    }

    @Override
    public Response transformIn(Response in) {
        Map<String, String> extras = CookieUtils.parseHeaders(in.headers());

        // A null result keeps the previous extras rather than clearing them.
        if (extras != null) {
            SessionStore.getInstance().setExtras(extras);
        }
        return null;
    }
}
