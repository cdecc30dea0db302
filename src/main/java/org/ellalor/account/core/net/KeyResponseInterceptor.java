/*
 * Response hook that takes the server key from data.key in the JSON body, stores it in
 * SessionStore as the server cer and uses it to decrypt extras from the response headers. When
 * that key is absent or empty, a default key from AccountUtils is stored and used instead.
 * LoginResultParser later reads both the stored cer and the extras. Outgoing requests are left
 * alone.
 */
package org.ellalor.account.core.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import org.f.a.a.a.Converter;
import org.ellalor.account.core.util.AccountUtils;
import org.ellalor.account.core.util.CookieUtils;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Retrieves the key from the response data.
 */
public class KeyResponseInterceptor implements Converter<Request, Response> {
    Context context;

    public KeyResponseInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Request transformOut(Request in) {
        // do nothing.
        return null;
    }

    @Override
    public Response transformIn(Response in) {
        BufferedSource source = in.body().source();
        Buffer buffer = null;
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            buffer = source.buffer();
            MediaType contentType = in.body().contentType();
            Charset utf8 = Charset.forName("UTF-8");
            // Reading from a clone leaves the bytes in the source's buffer, so the body is still
            // there for whatever reads the response next.
            String rawBody = buffer.clone().readString(contentType != null
                    ? contentType.charset(utf8) : utf8);
            JSONObject json = new JSONObject(rawBody);
            // A missing or non-object data field throws JSONException, which is swallowed and
            // leaves the stored server cer and extras unchanged. A body that is not JSON ends the
            // same way.
            String serverCerString = json.getJSONObject("data").optString("key");

            if (TextUtils.isEmpty(serverCerString)) {
                String localKey = AccountUtils.getDefaultKey(context);

                SessionStore.getInstance().setServerCer(localKey);

                serverCerString = localKey;
            } else {
                SessionStore.getInstance().setServerCer(serverCerString);
            }

            Map<String, String> extras = CookieUtils.decryptHeaders(in.headers(), serverCerString);

            if (extras != null) {
                SessionStore.getInstance().setExtras(extras);
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }

        return null;
    }
}
