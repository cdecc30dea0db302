/*
 * Sends an image to an age-detection endpoint and reports the result through DetectCallback.
 * detectAge first checks GDPR consent for the feature; without it, an AgeDetectTask is registered
 * and the upload runs only if consent is granted later. upload builds a multipart POST and
 * enqueues it, with a new AgeDetectUploader as the OkHttp callback for that one call. The static
 * pendingCall holds the newest request, so a new upload cancels the previous one. A five-second
 * UploadTimeoutHandler message reports error 999 unless a reply clears it first, and timedOut then
 * keeps a late reply from reporting again.
 */
package com.fennomex.camera.lite.upload;

import android.os.Handler;
import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.globalprop.AgeSharePropCache;

import privacy.consent.callback.ConsentCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.d.device.HashUtils;
import org.json.JSONObject;

public class AgeDetectUploader implements Callback {

    /**
     * Built lazily by getHttpClient and then shared by every upload.
     */
    private static OkHttpClient httpClient = null;
    private static final MediaType imageMediaType = MediaType.parse("image/jpg");

    /**
     * The newest enqueued call; upload and the callbacks change it under the class lock, and it is
     * cleared when that call finishes or times out.
     */
    static Call pendingCall = null;
    /**
     * Created in the constructor, one for each uploader and bound to it.
     */
    private Handler timeoutHandler = null;

    DetectCallback callback;
    final String filePath;
    /**
     * Set by the handler when the timeout fires; after that the success and error paths stay
     * silent, so the callback hears once.
     */
    boolean timedOut = false;
    Call call;
    /**
     * Held statically so the consent callback stays referenced until consent returns; each new
     * detectAge that needs consent replaces it.
     */
    private static ConsentCallback gdprTask;

    private AgeDetectUploader(String filePath, DetectCallback listener) {
        this.filePath = filePath;
        this.callback = listener;
        if (timeoutHandler == null) {
            timeoutHandler = new UploadTimeoutHandler(this);
        }
        timedOut = false;
        // Reports a timeout if no answer has arrived after five seconds
        timeoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    static void upload(String path, String moduleName, DetectCallback callback) {

        MultipartBody.Builder requestBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("package_name", MainApplication.getAppContext().getPackageName());

        File file = new File(path);
        // A null signature ends the request with error -1 before any network work.
        String fileMd5 = HashUtils.getFileSign(file);
        if (fileMd5 == null) {
            if (callback != null) {
                callback.onError(path, -1);
            }
            return;
        }
        requestBuilder.addFormDataPart("file_sign", fileMd5);
        requestBuilder.addFormDataPart("pic", file.getName(), RequestBody.create(imageMediaType, file));
        // The module part is sent only when a name is given; a null or empty name leaves it out.
        if (!TextUtils.isEmpty(moduleName)) {
            requestBuilder.addFormDataPart("module", moduleName);
        }

        String uploadUrl = AgeSharePropCache.getUploadHost();
        RequestBody requestBody = requestBuilder.build();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .post(requestBody)
                .build();

        Call newCall = getHttpClient().newCall(request);
        // Swapping under the class lock keeps only the newest request live. For example, if
        // uploads A and B start quickly one after the other, B cancels A, and A's callbacks return
        // early on isCanceled.
        synchronized (AgeDetectUploader.class) {
            if (pendingCall != null) {
                pendingCall.cancel();
            }
            pendingCall = newCall;
        }
        AgeDetectUploader uploader = new AgeDetectUploader(path, callback);
        // The timeout handler compares this with pendingCall to tell whether the timeout still
        // belongs to this request.
        uploader.call = newCall;
        newCall.enqueue(uploader);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A canceled call was replaced by a newer request, so it reports nothing.
        if (call.isCanceled()) {
            return;
        }
        synchronized (AgeDetectUploader.class) {
            if (pendingCall == call) {
                pendingCall = null;
            }
        }
        // Removing the timeout message keeps error 999 from following the network error 499.
        timeoutHandler.removeMessages(0);
        if (callback != null && !timedOut) {
            callback.onError(filePath, 499);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body is read before the cancel check. A read or JSON failure falls into the
            // catch, which reports 499 unless the call was canceled or has timed out.
            String body = response.body().string();
            if (call.isCanceled()) {
                return;
            }
            timeoutHandler.removeMessages(0);
            synchronized (AgeDetectUploader.class) {
                if (pendingCall == call) {
                    pendingCall = null;
                }
            }
            JSONObject reply = new JSONObject(body);
            if (callback != null) {
                int errCode = reply.getInt("error_code");
                // lastResult keeps the data string even when error_code is non-zero; a missing
                // error_code or data field throws and ends in the catch with 499.
                String data = lastResult = reply.getString("data");
                if (errCode == 0) {
                    if (!timedOut) callback.onSuccess(filePath, data);
                } else {
                    if (!timedOut) callback.onError(filePath, errCode);
                }
            }
        } catch (Exception e) {
            if (call.isCanceled()) {
                return;
            }
            timeoutHandler.removeMessages(0);
            if (callback != null && !timedOut) {
                callback.onError(filePath, 499);
            }
        }
    }

    /**
     * Cleared at the start of each detectAge call and filled from the data field of a later reply.
     */
    private static String lastResult;

    public static void detectAge(String path, String module, DetectCallback listener) {

        lastResult = null;
        // Without consent for the feature, the request waits for the consent result instead of
        // uploading now.
        if (!GdprManager.isFeatureAllowed(MainApplication.getAppContext(), "gdpr_feature_age_detect", "FM_278", "MD_149")) {
            gdprTask = new AgeDetectTask(path, module, listener);
            GdprManager.requestFeatureConsent(MainApplication.getAppContext(), "gdpr_feature_age_detect", "FM_278", "MD_149", gdprTask);
            return;
        }
        upload(path, module, listener);
    }

    /**
     * The client is created once with a 20 s connect timeout and 15 s read and write timeouts, all
     * longer than the five-second handler timeout, so a slow server normally gets error 999 first.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().
                    connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }
}
