/*
 * Singleton that posts a bitmap as JPEG, Base64-encoded in a multipart form with a style id and a
 * hash, to the configured host through OkHttp. Network callbacks arrive on OkHttp threads and only
 * turn outcomes into handler messages: 256 carries the decoded bitmap and 257 signals failure.
 * onMessage then passes them to the single registered listener. pendingCall identifies the live
 * request: only its callbacks are acted on, and a message is dropped once that call is canceled or
 * cleared. detectFaces replaces pendingCall, so each new request supersedes the previous one.
 */
package com.fennomex.camera.lite.artfilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.globalprop.ArtFilterPropCache;
import com.fennomex.camera.lite.window.WeakActivityHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FaceDetector implements Callback, WeakActivityHandler.HandlerMessageCallback {

    private final boolean isDebugMode = false;
    private final String tag = "";
    private OkHttpClient client;
    private long requestStartTime;
    private int retryCount;
    private Call pendingCall;
    /**
     * Shared by every caller of the singleton; ArtFilterShowView replaces it per request and
     * clears it on detach.
     */
    private FaceDetectorListener listener;

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static FaceDetector instance = new FaceDetector();
    }

    public static FaceDetector getInstance() {
        return SingletonHolder.instance;
    }

    public interface FaceDetectorListener {
        void onFaceDetected(Bitmap bitmap);

        void onFailure();
    }

    private WeakActivityHandler handler;

    /**
     * Built on first use and reused, with a 10 s connect and 30 s read timeout.
     */
    private void ensureClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        // Callbacks from a call that a newer detectFaces request replaced are ignored.
        if (call != pendingCall) {
            return;
        }

        if (retryCount < 0) {
            retryCount++;
            pendingCall = client.newCall(call.request());
            pendingCall.enqueue(this);
        }
        else {
            handler.sendEmptyMessage(257);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (call.isCanceled()) {
            return;
        }
        if (call != pendingCall) {
            return;
        }
        if (response.isSuccessful()) {
            // The body is decoded before close, because closing releases the stream.
            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            response.close();
            long timeCost = System.currentTimeMillis() - requestStartTime;
            // Fast answers are held back: a reply after 500 ms is delivered 300 ms later, while
            // one taking 800 ms or more is delivered at once.
            long delayTime = timeCost >= 800 ? 0 : 300;
            handler.sendMessageDelayed(Message.obtain(handler, 256, bitmap),
                    delayTime);
        }
        else {
            response.close();
            long timeCost = System.currentTimeMillis() - requestStartTime;
            long delayTime = timeCost >= 800 ? 0 : 300;
            handler.sendEmptyMessageDelayed(257, delayTime);
        }
    }

    private FaceDetector() {
        handler = new WeakActivityHandler(this);
    }

    public void detectFaces(@Nullable Bitmap source, int styleId, String md5) {
        // A null source fails at once through the listener without a network call.
        if (source == null) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        ensureClient();
        String requestImageJpg = encodeToBase64(source);

        retryCount = 0;

        MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multiPartBuilder.addFormDataPart("image", requestImageJpg);
        multiPartBuilder.addFormDataPart("id", styleId + "");
        multiPartBuilder.addFormDataPart("md5", (md5 == null? "" : md5));
        MultipartBody body = multiPartBuilder.build();

        String requestHost = ArtFilterPropCache.getRequestHost();

        Request request = new Request.Builder()
                .url(requestHost)
                .addHeader("Content-Type", "application/octet-stream")
                .post(body)
                .build();

        // Replacing pendingCall here makes callbacks from any earlier request count as stale.
        pendingCall = client.newCall(request);
        requestStartTime = System.currentTimeMillis();
        pendingCall.enqueue(this);
    }

    public void setListener(FaceDetectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(Message msg) {
        // A message is dropped when its call was canceled or a result was already handled, since
        // handling sets pendingCall to null.
        final boolean isCanceled = pendingCall == null || pendingCall.isCanceled();
        switch (msg.what) {
            case 256:
                if (isCanceled) {
                    return;
                }
                pendingCall = null;
                if (listener != null) {
                    listener.onFaceDetected((Bitmap) msg.obj);
                }
                break;
            case 257:
                if (isCanceled) {
                    return;
                }

                if (listener != null) {
                    listener.onFailure();
                }
                pendingCall = null;
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for a null bitmap or on an IOException. Flag 0 is Base64.DEFAULT, which wraps
     * lines.
     */
    private String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream os = null;
        try {
            if (bitmap != null) {
                os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
                return Base64.encodeToString(os.toByteArray(), 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
