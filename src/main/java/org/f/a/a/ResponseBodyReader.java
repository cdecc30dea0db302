/*
 * Converter that passes the response text to readBody without consuming the response: the whole
 * body is buffered and a copy is decoded, so the same Response can still be read afterwards.
 */
package org.f.a.a;

import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;

import org.f.a.a.a.Converter;

public abstract class ResponseBodyReader implements Converter<Request, Response> {

    @Override
    public Response transformIn(Response response) throws Exception {
        // A null response, as OkHttpRequest.execute sends when offline, reaches readBody as null.
        if (response == null) {
            readBody((String) null);
            return null;
        }

        String result;
        BufferedSource source = response.body().source();
        Buffer buffer = null;
        try {
            // Requesting Long.MAX_VALUE bytes loads the entire body into the buffer, and clone
            // reads a copy so the buffered bytes remain; the text is decoded as UTF-8 whatever the
            // response declares.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();
            result = buffer.clone().readString(Charset.forName("UTF-8"));

            readBody(result);
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
        return response;
    }

    /**
     * 返回body
     */
    public abstract String readBody(String result) throws Exception;
}
