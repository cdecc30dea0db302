/*
 * Runs one HTTP request per instance on OkHttp. toBuilder must be called before execute, because
 * execute reads the url, method, body, converters, parser and listener from the OkNetAssembler
 * that toBuilder creates. execute checks connectivity, enqueues the call with a ResponseCallback
 * and records it by URL path in a static map shared by all instances, so cancelByPath can stop it
 * later. The interceptor, the response callback and the notifiers all reach back into this
 * object's assembler, handler and retryCount.
 */
package org.f.a.a;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.f.a.a.a.Callback2;
import org.f.a.a.a.Converter;
import org.f.a.a.a.Request2;
import org.f.a.a.a.RequestBuilder;
import org.f.a.a.a.ResultParser;
import org.interlaken.common.net.NetworkUtils;
import org.ellalor.account.core.AccountManager2;

/**
 * Name: OkHttpRequest.java
 * Description: 使用okhttp框架的请求类.
 */
public class OkHttpRequest extends BaseRequest<RequestBody> {
    /**
     * Replaced on each toBuilder call; RetryInterceptor, ResponseCallback and the notifiers read
     * it while the request runs.
     */
    RequestAssembler<RequestBody> assembler;
    /**
     * Main-thread Handler, created by ResponseCallback the first time a result arrives off the
     * main thread.
     */
    Handler handler;
    Context context;
    OkHttpClient client;
    /**
     * Timeout retries already spent; RetryInterceptor increments it and ResponseCallback resets it
     * to 0 on any response.
     */
    AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Static, so shared by every instance: maps a URL path to the latest call for it, and a later
     * request to the same path overwrites the entry.
     */
    static HashMap<String, WeakReference<Call>> callCache;

    public OkHttpRequest(Context context) {
        this.context = context.getApplicationContext();
        // Timeouts are 30 s for reads and writes and 10 s for connecting; RetryInterceptor is
        // added as an application interceptor, so it sees each request before OkHttp's own
        // connection retries.
        client = new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new SystemDns())
                .addInterceptor(new RetryInterceptor(this))
                .hostnameVerifier(new AllowAllHostnameVerifier(this))
                .build();
    }

    /**
     * Creates the shared map once, checking again under the class lock so two threads cannot both
     * create it.
     */
    private static void ensureCallCache() {
        if (callCache == null) {
            synchronized (OkHttpRequest.class) {
                if (callCache == null) {
                    callCache = new HashMap<>();
                }
            }
        }
    }

    @Override
    public RequestBuilder<RequestBody> toBuilder() {
        // Each call starts a fresh assembler, dropping the settings of any earlier build.
        assembler = new OkNetAssembler(this);
        return assembler;
    }

    @Override
    public void execute() {
        //判断网络状态
        if (!NetworkUtils.isNetworkAvailable(context)) {
            //打点,无网络
            if (AccountManager2.getAccountHandler() != null) {
                // Without a network the request never starts; the case is logged under the same
                // event id used for request success and failure, with the URL and a reason text.
                Bundle b = new Bundle();
                b.putString("url_s", assembler.url);
                b.putString("result_code_s", "No network connection");
                AccountManager2.getAccountHandler().log(67244149, b);
            }

            // Each converter gets transformIn(null) to see the missing response; its exceptions
            // are swallowed so one failure does not skip the rest, and the list is then cleared.
            if (assembler.processors != null) {
                for (Converter converter : assembler.processors) {
                    try {
                        converter.transformIn(null);
                    } catch (Exception e) {
                    }
                }
                assembler.processors.clear();
            }
            // Failure is reported with -4114 followed by onFinish; onStart is not called on this
            // path.
            Callback2 l = assembler.listener;
            if (l != null) {
                l.onFailure(-4114, "No network connection");
                assembler.listener.onFinish();
            }

            return;
        }

        Request.Builder builder = new Request.Builder().url(assembler.url);
        // Method 34 maps to GET and 17 to POST with the assembler's body; any other value leaves
        // the builder's default method.
        switch (assembler.method) {
            case 34:
                builder.get();
                break;
            case 17:
                builder.post(assembler.body);
                break;
        }

        // onStart runs on the calling thread before enqueue, so it comes before any result
        // callback.
        if (assembler.listener != null) {
            assembler.listener.onStart();
        }

        Call call = client.newCall(builder.build());
        // enqueue returns at once; the response or failure arrives later in ResponseCallback.
        call.enqueue(new ResponseCallback(this));

        //记录请求，用于按路径取消
        ensureCallCache();
        // Keyed by path only, so the host and query are ignored: a URL whose path is /user/login
        // with ?id=1 appended is stored under /user/login.
        Uri uri = Uri.parse(assembler.url);
        if (uri.getPath() != null) {
            callCache.put(uri.getPath(), new WeakReference<>(call));
        }
    }

    /**
     * Cancels a call by path
     */
    public static void cancelByPath(String path) {
        // Picks the first stored path ending with the given suffix, so "login" could match
        // /a/login or /b/login depending on HashMap iteration order. It cancels that call only if
        // it is still reachable and not already cancelled, and any exception is swallowed.
        try {
            if (callCache == null || callCache.isEmpty()) {
                return;
            }

            String key = null;
            Set<String> keys = callCache.keySet();
            if (keys == null) {
                return;
            }

            for (String k : keys) {
                if (k.endsWith(path)) {
                    key = k;
                    break;
                }
            }

            if (key == null) {
                return;
            }

            WeakReference<Call> wv = callCache.get(key);
            if (wv != null && wv.get() != null) {
                if (wv.get().isCanceled()) {
                    return;
                }

                wv.get().cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builder returned by toBuilder. The generic RequestBuilder setters map onto the named ones
     * (params to body, name to url, flags to method, callback to listener), each storing into
     * RequestAssembler's fields and returning this for chaining.
     */
    static class OkNetAssembler extends RequestAssembler {

        public OkNetAssembler(Request2 request) {
            super(request);
        }

        @Override
        public RequestBuilder setParams(Object value) {
            // The value must be an OkHttp RequestBody, otherwise the cast throws
            // ClassCastException.
            return setBody((RequestBody) value);
        }

        @Override
        public RequestBuilder setCallback(Callback2 callback) {
            return setListener(callback);
        }

        @Override
        public RequestBuilder setName(String name) {
            return setUrl(name);
        }

        @Override
        public RequestBuilder setFlags(int flags) {
            return setMethod(flags);
        }

        @Override
        public Request2 build() {
            // Returns the owning OkHttpRequest, so build followed by execute runs the request
            // configured here.
            return request;
        }

        public OkNetAssembler setUrl(String url) {
            this.url = url;
            return this;
        }

        public OkNetAssembler setBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public OkNetAssembler setMethod(int method) {
            this.method = method;
            return this;
        }

        public OkNetAssembler setListener(Callback2 listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public RequestBuilder setConverter(Converter converter) {
            // Null converters are skipped; others are appended in call order, which is the order
            // RetryInterceptor applies them.
            if (converter == null) {
                return this;
            }
            if (processors == null) {
                processors = new ArrayList<>();
            }
            processors.add(converter);
            return this;
        }

        @Override
        public RequestBuilder setParser(ResultParser parser) {
            // Only the last parser set is kept; with none, listeners get the raw body text.
            this.parser = parser;
            return this;
        }
    }

}
