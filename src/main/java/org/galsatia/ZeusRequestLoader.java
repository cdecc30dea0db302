package org.galsatia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.galsatia.parser.ResponseParser;
import org.galsatia.request.ZeusRequest;

/**
 * Runs one ZeusRequest over OkHttp and hands the answer to its parser. The request prepares its
 * own headers and body and sits in the call as an interceptor; load()/execute() block, load(callback)
 * runs on a background thread and answers on the main thread.
 */
public class ZeusRequestLoader<T> {
    private static volatile RequestCallback requestCallback;
    private static volatile OkHttpClient sharedClient;

    /** Hears the outcome of every request: its name, result code and time taken. */
    public interface RequestCallback {
        void onRequestFinished(String name, int code, long elapsedMs);
    }

    public static void setRequestCallback(RequestCallback callback) {
        requestCallback = callback;
    }

    public static RequestCallback getRequestCallback() {
        return requestCallback;
    }

    private final Context context;
    private final ZeusRequest request;
    private final ResponseParser<T> parser;
    private final boolean retryOnIoError;
    private TransmitListener transmitListener;

    public ZeusRequestLoader(Context context, ZeusRequest request, ResponseParser<T> parser) {
        this(context, request, parser, true);
    }

    public ZeusRequestLoader(Context context, ZeusRequest request, ResponseParser<T> parser, boolean retryOnIoError) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.request = request;
        this.parser = parser;
        this.retryOnIoError = retryOnIoError;
    }

    public TransmitListener getTransmitListener() {
        return transmitListener;
    }

    public void setTransmitListener(TransmitListener transmitListener) {
        this.transmitListener = transmitListener;
    }

    private static OkHttpClient baseClient() {
        if (sharedClient == null) {
            synchronized (ZeusRequestLoader.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sharedClient;
    }

    public CloudResult<T> execute() {
        return load();
    }

    /** Sends the request now, on the calling thread. */
    public CloudResult<T> load() {
        String name = request.getName() != null ? request.getName() : request.getClass().getSimpleName();
        RequestSession session = new RequestSession(name);
        CloudResult<T> result;
        try {
            result = send(session);
        } catch (IOException e) {
            result = retryOnIoError ? retry(session, e) : CloudResult.<T>failure(CloudResult.CODE_IO_ERROR, e);
        } catch (RuntimeException e) {
            result = CloudResult.failure(CloudResult.CODE_IO_ERROR, e);
        } finally {
            request.reset();
        }
        RequestCallback callback = requestCallback;
        if (callback != null) {
            callback.onRequestFinished(name, result.code, session.getElapsedMs());
        }
        return result;
    }

    private CloudResult<T> retry(RequestSession session, IOException first) {
        try {
            request.reset();
            return send(session);
        } catch (Exception e) {
            return CloudResult.failure(CloudResult.CODE_IO_ERROR, first);
        }
    }

    private CloudResult<T> send(RequestSession session) throws IOException {
        request.setListener(this);
        request.setSession(session);
        request.prepareBody();
        Request.Builder builder = new Request.Builder().url(request.getHttpUrl());
        request.prepareRequest(context, builder);
        request.attachBody(builder);
        OkHttpClient client = baseClient().newBuilder().addInterceptor(request).build();
        Response response = client.newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                CloudResult<T> result = new CloudResult<>(CloudResult.CODE_HTTP_ERROR, null);
                result.message = response.code() + " " + response.message();
                return result;
            }
            CloudResult<T> result = parser.parse(response);
            return result != null ? result : new CloudResult<T>(null);
        } finally {
            response.close();
        }
    }

    /** Sends the request on a background thread; the callback runs on the main thread. */
    public void load(final ZeusCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CloudResult<T> result = load();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result.code == CloudResult.CODE_OK) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result.error != null ? result.error : new IOException(result.message));
                        }
                    }
                });
            }
        }, "zeus-request").start();
    }
}
