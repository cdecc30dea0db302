/*
 * Runs two asynchronous request paths, file uploads over OkHttp and JSON queries over
 * DataRequester, keyed by ids from one shared counter. upload() registers a FileUploadCallback and
 * builds a multipart form on a Bolts background task; progress, completion and failure are routed
 * back by id and posted to the main thread. query() registers a DataQueryCallback and runs doQuery
 * in the background. Cancelling means removing an id from its map: later results find no callback
 * and are dropped. Header and session-cookie creators are optional static hooks set through the
 * setters.
 */
package com.fennomex.camera.lite.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.common.util.Base64Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.dorravio.library.context.AccountKeys;
import org.d.device.HashUtils;
import org.interlaken.common.net.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class NetworkRequests {

    /**
     * Holds one page of results: the items, the cursor for the next request and whether more pages
     * exist; the three-argument constructor stores pageSize -1.
     */
    public static class PagedData<T> {
        public PagedData(@NonNull List<T> items, long cursor, boolean more) {

            this(items, cursor, more, -1);
        }

        public PagedData(@NonNull List<T> items, long cursor, boolean more, int pageSize) {
            this.items = items;
            this.cursor = cursor;
            this.hasMore = more;
            this.pageSize = pageSize;
        }

        @NonNull
        public List<T> items;

        public long cursor;

        public boolean hasMore;

        public int pageSize;
    }

    /**
     * Read once when the class loads and used only for the connectivity checks.
     */
    private static Context appContext = AccountKeys.getContext();
    /**
     * Every posted callback in this class goes through this handler, so those results arrive on
     * the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by upload, query and registerQuery, so ids are unique across both maps; they start at
     * 1, which the cancel methods' positive-id checks rely on.
     */
    private static AtomicLong requestIdGenerator = new AtomicLong(0);

    public interface RequestDataBuilder {
        void buildParams(JSONObject params) throws JSONException;
    }

    public interface DataQueryCallback<T> {
        void onSuccess(@NonNull T result);

        void onFailure(int errCode, @Nullable String errMsg);
    }

    public interface FileUploadCallback {

        void onComplete(final String result);

        void onProgress(long progress, long total);

        void onFailure(int errCode, String errMsg);
    }



    public interface ResponseDataParser<T> {
        T parse(Object jsonResult) throws JSONException;
    }

    public interface ICommonNetHeaderCreator {
        void fillHeaders(JSONObject headers) throws JSONException;
    }

    public interface IAccountSessionCreator {
        String createSessionCookie(@NonNull String content);
    }


    static void failUpload(int errCode, String errMsg, long reqId) {
        // Removes the callback before posting, so a request reports at most one final outcome and
        // a cancelled id stays silent.
        final FileUploadCallback callback = uploadCallbacks.remove(reqId);
        if (null != callback) {
            postFailure(errCode, errMsg, callback);
        }
    }

    /**
     * Posts onFailure to the main thread; the callback must be non-null.
     */
    static void postFailure(final int errCode, final String errMsg, @NonNull final FileUploadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 上传结束，成功
     */
    static void completeUpload(long reqId, final String result) {
        // remove() makes completion and a later failure for the same id exclusive of each other.
        final FileUploadCallback callback = uploadCallbacks.remove(reqId);
        if (null != callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(result);
                }
            });
        }
    }

    static void reportProgress(final long progress, final long total, long reqId) {
        // Uses get rather than remove because progress repeats; reports stop once the id
        // completes, fails or is cancelled.
        final FileUploadCallback callback = uploadCallbacks.get(reqId);
        if (null != callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress, total);
                }
            });
        }
    }

    /**
     * Maps request id to its upload callback; an entry means the caller still expects a result.
     */
    static final ConcurrentMap<Long, FileUploadCallback> uploadCallbacks = new ConcurrentHashMap<>();

        public static void cancelUpload(long reqId) {
        // Ids of zero or below, such as the -1 returned for an empty path, are ignored.
        if (reqId > 0) {
            uploadCallbacks.remove(reqId);
        }
    }


    /**
     * 单个文件上传, 这是异步方法，立即返回
     *
     * @param uploadUrl 上传地址
     * @param path      文件路径
     * @param params    服务端需要的参数处理器
     * @param mime      文件mime type
     * @param callback  上传回调
     * @return 返回这个请求的唯一id, 可用于取消请求
     */
    public static long upload(final String uploadUrl, @NonNull final String path,
                              final Map<String, String> params, final MediaType mime,
                              @NonNull final FileUploadCallback callback) {
        return uploadInternal(uploadUrl, path, params, mime, false, callback);
    }

    /**
     * An empty path fails at once on the calling thread and returns -1. Later failures are posted
     * to the main thread. uploadWorker true skips the session cookie, and upload() always passes
     * false.
     */
    public static long uploadInternal(final String uploadUrl, @NonNull final String path, final Map<String, String> params,
                                       final MediaType mime, final boolean uploadWorker, @NonNull final FileUploadCallback callback) {
        if (TextUtils.isEmpty(path)) {
            callback.onFailure(-999, "illegal parameter");

            return -1;
        }

        final long reqId = requestIdGenerator.incrementAndGet();
        uploadCallbacks.put(reqId, callback);

        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The file is checked again on the background thread; a path that is not a regular
                // file fails with -998.
                final File target = new File(path);
                if (!target.isFile()) {
                    failUpload(-998, "not a valid file", reqId);
                    return null;
                }
                if (!NetworkUtils.isNetworkConnected(appContext)) {
                    failUpload(-993, "network not connect", reqId);
                    return null;
                }
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                // The returned hash is not used further; only a null result matters, and it stops
                // the upload with -998.
                if (HashUtils.getFileMd5(target) == null) {
                    failUpload(-998, "calc file md5 fault", reqId);
                    return null;
                }

                // Each parameter becomes a form field ahead of the file part, which is named file
                // and carries the file's own name.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                final FileRequestBody fileRequest = new FileRequestBody(mime,
                        target, reqId);
                multipartBuilder.addFormDataPart("file", target.getName(), fileRequest);

                // The cookie source is the parameters sorted by key and joined as key=value with
                // &, e.g. {b=2, a=1} gives a=1&b=2; values are not URL-encoded.
                List<Pair<String, String>> pairs = new ArrayList<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
                }
                Collections.sort(pairs, new Comparator<Pair<String, String>>() {
                    @Override
                    public int compare(Pair<String, String> o1, Pair<String, String> o2) {
                        return o1.first.compareTo(o2.first);
                    }
                });
                StringBuilder builder = new StringBuilder();
                for (Pair<String, String> pair : pairs) {
                    if (builder.length() > 0) {
                        builder.append("&");
                    }
                    builder.append(pair.first).append("=").append(pair.second);
                }

                Request.Builder requestBuilder = new Request.Builder();

                // Without a session creator, or when it returns empty, a non-worker upload fails
                // with -996 before anything is sent.
                if (!uploadWorker) {
                    String sessionCookie = getSessionCookie(builder.toString());
                    if (TextUtils.isEmpty(sessionCookie)) {
                        failUpload(-996, "build session fault", reqId);
                        return null;
                    }

                    requestBuilder.addHeader("Cookie", sessionCookie);
                }

                RequestBody requestBody = multipartBuilder.build();
                Request request = requestBuilder
                        .url(uploadUrl)
                        .post(requestBody)
                        .build();
                // Creates a new client for each upload; the response goes to
                // UploadResponseCallback together with the id and the worker flag.
                OkHttpClient client = new OkHttpClient();
                client.newCall(request).enqueue(new UploadResponseCallback(callback, reqId, uploadWorker));
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> task) throws Exception {
                        // Any exception thrown in the background step becomes failure -991 with
                        // its message, unless the id was already removed.
                        Exception error = task.getError();
                        if (null != error) {
                            failUpload(-991, error.getMessage(), reqId);
                        }
                        return null;
                    }
                });
        return reqId;
    }

    /**
     * Maps query id to its callback; doQuery checks it between steps and drops work whose entry
     * has been removed.
     */
    private static final ConcurrentMap<Long, DataQueryCallback> queryCallbacks = new ConcurrentHashMap<>(4);

    public static void cancelQueries(long... reqIds) {
        // Cancelling only unregisters callbacks: a query already running still completes, but its
        // result is discarded.
        for (long reqId : reqIds) {
            if (reqId > 0) {
                queryCallbacks.remove(reqId);
            }
        }
    }

    static class UserCancelIOException extends IOException {
        UserCancelIOException(String message) {
            super(message);
        }
    }

    /**
     * @param targetUrl URL地址
     * @param builder   请求参数构建器
     * @param parser    返回结果数据解析器
     * @param callback  请求回调
     * @return 请求唯一id, 可用于取消请求
     */
    public static <T> long query(final String targetUrl, final RequestDataBuilder builder,
                                 final ResponseDataParser<T> parser, final DataQueryCallback<T> callback) {
        // Registers the callback before scheduling so doQuery can find it; the returned id is what
        // cancelQueries takes.
        long queryId = requestIdGenerator.incrementAndGet();
        queryCallbacks.put(queryId, callback);
        final long _reqId = queryId;

        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                doQuery(targetUrl, builder, parser, _reqId);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> task) throws Exception {
                        Exception error = task.getError();
                        if (null != error) {
                            failQuery(-991, error.getMessage(), _reqId);
                        }
                        return null;
                    }
                });
        return queryId;
    }

    /**
     * 同步执行请求操作
     *
     * @param targetUrl URL地址
     * @param builder   请求参数构建器
     * @param parser    返回结果数据解析器
     * @param reqId     请求唯一id
     */
    public static <T> void doQuery(final String targetUrl, final RequestDataBuilder builder,
                                   final ResponseDataParser<T> parser, final long reqId) {
        // Returns silently if the id was cancelled before the background task ran.
        DataQueryCallback<T> callback = queryCallbacks.get(reqId);
        if (callback == null) {

            return;
        }
        JSONObject jsonBody;
        if (!NetworkUtils.isNetworkConnected(appContext)) {
            failQuery(-992, "network not connect", reqId);
            return;
        }
        try {
            // base_info is written first, so a builder that puts the same key replaces it.
            jsonBody = new JSONObject();
            addBaseInfo(jsonBody);
            builder.buildParams(jsonBody);

        } catch (Exception e) {
            failQuery(-999, e.getMessage(), reqId);
            return;
        }

        String jsonBodyStr = jsonBody.toString();
        // The whole JSON body is Base64-encoded and sent in the query string as well as in the
        // POST body, and that same query-string text is the cookie source.
        String clientBase64 = Base64Util.encode(jsonBodyStr.getBytes());


        ArrayMap<String, String> headers = new ArrayMap<>();
        final String headerRaw = "tuctucaremac=" + clientBase64;

        // Unlike uploads, a missing cookie is not an error here; the request goes out without it.
        String sessionCookie = getSessionCookie(headerRaw);
        if (!TextUtils.isEmpty(sessionCookie)) {
            headers.put("Cookie", sessionCookie);
        }


        // Checked before the blocking request and again after it, so a query cancelled in the
        // meantime neither sends nor reports.
        if (queryCallbacks.get(reqId) == null) {

            return;
        }

        DataRequester.DataResponse resp;
        // Blocks this background thread; only IllegalArgumentException is caught here, and other
        // exceptions reach the continuation as -991.
        try {
            String queryUrl = targetUrl + "?" + headerRaw;
            resp = DataRequester.getInstance().request(queryUrl, jsonBodyStr.getBytes(), 1, headers);
        } catch (IllegalArgumentException ie) {
            failQuery(-998, "exception on requestSync: " + ie.getMessage(), reqId);

            return;
        }

        if (queryCallbacks.get(reqId) == null) {

            return;
        }
        if (null == resp) {
            failQuery(-996, "exception on requestSync get null", reqId);

            return;
        }

        int httpCode = resp.httpCode;
        // Only HTTP 200 is parsed; any other status fails with -993 and the status number as the
        // message.
        if (200 == httpCode) {
            String reply;
            try {
                reply = null == resp.data ? null : new String(resp.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                failQuery(-995, "exception on convert response stream to utf-8 string, " + e.getMessage(), reqId);
                return;
            }
            if (TextUtils.isEmpty(reply)) {
                failQuery(-997, "response is empty", reqId);
                return;
            }
            try {
                JSONObject json = new JSONObject(reply);
                // The reply must hold an integer code and a long logId, or parsing fails with
                // -995; code 1 is success, and any other code is passed on as the error code with
                // the reply's message.
                int cmdCode = json.getInt("code");
                Long sessionId = json.getLong("logId");
                if (1 == cmdCode) {
                    Object payload = json.get("data");
                    // When data is an object, logId is copied into it as session_id before
                    // parsing, so parsers can read it.
                    if (payload instanceof JSONObject) {
                        ((JSONObject) payload).put("session_id", sessionId);
                    }

                    T result = parser.parse(payload);
                    // A parser that returns null counts as failure -994.
                    if (null != result) {
                        dispatchResult(result, reqId);
                    } else {
                        failQuery(-994, "return parse result is null", reqId);
                    }
                } else {
                    failQuery(cmdCode, json.optString("message"), reqId);
                }
            } catch (JSONException e) {

                failQuery(-995, "exception on parse response json: " + e.getMessage(), reqId);
                return;
            }
        } else {
            failQuery(-993, String.valueOf(httpCode), reqId);
            return;
        }
    }

    @Nullable
    private static String getSessionCookie(@NonNull String src) {
        // Reads the volatile field once, so a concurrent setSessionCreator cannot change it
        // between the check and the call.
        IAccountSessionCreator creator = sessionCreator;
        return null != creator ? creator.createSessionCookie(src) : null;
    }

    private static <T> void dispatchResult(final T result, long reqId) {
        // Removing the callback first means a result and a failure are never both delivered for
        // one id.
        final DataQueryCallback<T> callback = queryCallbacks.remove(reqId);
        if (null == callback) {
            return;
        }
        try {
            mainHandler.post(new SuccessRunnable(callback, result));
        } catch (Exception ignored) {
        }
    }

    private static <T> void failQuery(final int errCode, final String errMsg, final long reqId) {
        final DataQueryCallback<T> callback = queryCallbacks.remove(reqId);
        if (null == callback) {
            return;
        }
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(errCode, errMsg);
                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Reserves an id and a callback without sending anything; doQuery can later be run with that
     * id.
     */
    public static <T> long registerQuery(DataQueryCallback<T> callback) {
        long queryId = requestIdGenerator.incrementAndGet();
        queryCallbacks.put(queryId, callback);
        return queryId;
    }


    public static void setHeaderCreator(ICommonNetHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setSessionCreator(IAccountSessionCreator creator) {
        sessionCreator = creator;
    }

    /**
     * Adds base_info only when a header creator is set; an exception from the creator makes
     * doQuery fail with -999.
     */
    private static void addBaseInfo(JSONObject jsonBody) throws JSONException {
        ICommonNetHeaderCreator creator = headerCreator;
        if (null != creator) {
            JSONObject headers = new JSONObject();
            creator.fillHeaders(headers);
            jsonBody.put("base_info", headers);
        }
    }

    /**
     * Volatile so creators set on one thread are seen by the background tasks.
     */
    private static volatile ICommonNetHeaderCreator headerCreator = null;
    private static volatile IAccountSessionCreator sessionCreator = null;

}
