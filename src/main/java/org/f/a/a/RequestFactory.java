/*
 * Creates a new OkHttpRequest for each call, each with its own OkHttp client.
 */
package org.f.a.a;

import android.content.Context;

import org.f.a.a.a.Request2;

public class RequestFactory {
    public static <T> Request2 create(Context context) {
        return new OkHttpRequest(context);
    }
}
