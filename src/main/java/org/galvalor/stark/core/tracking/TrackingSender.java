/*
 * Sends tracking URLs as plain GET requests and keeps failed ones for retry. sendAsync picks one
 * of three pools by type and submits a TrackingSendTask, while sendUrls does the same work on the
 * calling thread. A failure goes to handleFailure, which finds or creates a TrackingTask for the
 * URL. It then records the task in TrackingStore's pending map and in TrackingDao, and either
 * schedules the next attempt or drops the URL once the retry count reaches three.
 */
package org.galvalor.stark.core.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.galvalor.stark.core.tracking2.TrackingDao;
import org.galsatia.request.BaseRequest;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.parser.BaseResponseParser;
import org.galsatia.request.ZeusRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;
import okhttp3.Response;

public final class TrackingSender {
    private static String tag = "TrackingRequest";

    /**
     * BooleanResponseParser treats only status 200 as success, and both send loops compare result
     * codes against it.
     */
    private static int successCode = 200;
    private final static boolean debugEnabled = false;
    /**
     * Static fields initialize in textual order, so this constructor runs after tag and
     * successCode are set but before the clickType and impressionType initializers; both paths
     * assign the same strings.
     */
    public static final TrackingSender INSTANCE = new TrackingSender();

    /**
     * Tracking types are matched against these strings; any other type, noFillType included,
     * shares the no-fill pool.
     */
    private static String clickType = "TRACKING_CLICK_TYPE";
    private static String impressionType = "TRACKING_IMPRESSION_TYPE";
    private static final String noFillType = "TRACKING_NO_FILL_TYPE";

    private TrackingSender(){
        tag = "TrackingRequest";
        successCode = 200;
        clickType = "TRACKING_CLICK_TYPE";
        impressionType = "TRACKING_IMPRESSION_TYPE";
    }

    /**
     * Static bridge so TrackingSendTask can reach the private handleFailure; the sender argument
     * is the object the call runs on.
     */
    public static final void dispatchFailure(TrackingSender sender, Context context, TrackingStore store, String url,
                                             TrackingCallback callback, String type, long timestamp,
                                             CloudResult result) {
        sender.handleFailure(context, store, url, callback, type, timestamp, result);
    }

    /**
     * The sender argument is ignored here and in the two getters below.
     */
    public static final String getTag(TrackingSender sender) {
        return tag;
    }

    public static final int getSuccessCode(TrackingSender sender) {
        return successCode;
    }

    public static final boolean isDebugEnabled(TrackingSender sender) {
        return debugEnabled;
    }

    /**
     * Synchronous counterpart of sendAsync: loader.load() returns its result directly, so each URL
     * blocks the calling thread, and TrackingManager calls this from its handler thread. A null
     * list or context returns quietly, an empty list does nothing, and a null type throws from the
     * parameter check.
     */
    public final void sendUrls(ArrayList<String> urls, Context context, TrackingCallback callback,
                               String type, long delay) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        if (urls == null || context == null) {
            return;
        }
        if (debugEnabled) {
            Log.d(tag, " init \u5f00\u59cb\u8bf7\u6c42");
        }
        TrackingStore store = TrackingStore.Companion.getInstance(context);

        // One timestamp for the whole batch, used only when handleFailure creates a new task.
        long tmpTimestamp = System.currentTimeMillis();

        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String newUrl;
            if (delay > 0) {
                newUrl = url +"&reportdelay=" + delay;
            } else {
                newUrl = url;
                Intrinsics.checkExpressionValueIsNotNull(newUrl, "url");
            }
            if (debugEnabled) {
                Log.d(tag, "\u7ec4\u62fc\u540e\u7684:" + "URL:  " + newUrl);
            }
            TrackingRequest request = new TrackingRequest(newUrl);
            ZeusRequestLoader<Boolean> loader = new ZeusRequestLoader<>(
                    context.getApplicationContext(),
                    (ZeusRequest) request, new BooleanResponseParser());
            CloudResult<Boolean> result = loader.load();

            // result.obj == true unboxes the Boolean, which is why the null check comes first.
            if (result.code == successCode && result.obj != null && result.obj == true) {
                store.getPendingTasks().remove(url);
                TrackingDao.factory.getInstance(context).deleteTrackRecord(url);
                if (callback != null) {
                    callback.onSuccess(url);
                }
                if (debugEnabled) {
                    Log.d(tag, " init httpCode : OK_R : " + url);
                }
            } else {
                handleFailure(context, store, url, callback, type, tmpTimestamp, result);
            }
        }
    }

    /**
     * Wraps one URL in a list and sends it asynchronously; a null URL is ignored. DelayedRetryTask
     * uses this to resend with its retry delay.
     */
    public final void sendUrl(String url, Context context, TrackingCallback callback,
                              String type, long delay) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        if (url == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList();
        urls.add(url);
        sendAsync(urls, context, callback, type, delay);
    }

    public final void send(ArrayList<String> urls, Context context, TrackingCallback callback, String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        sendAsync(urls, context, callback, type, 0);
    }

    /**
     * Returns without work for a null or empty list or a null context; otherwise the requests run
     * on the chosen pool and this method returns at once.
     */
    public final void sendAsync(ArrayList<String> urls, Context context, final TrackingCallback callback, final String type, final long delay) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        if (urls == null || context == null || urls.isEmpty()) {
            return;
        }
        ExecutorService executorService;
        // Types are compared by string value: click and impression each get their own pool, and
        // every other value uses the no-fill pool.
        if (Intrinsics.areEqual(type, TrackingSender.INSTANCE.getClickType())) {
            executorService = ClickExecutorHolder.INSTANCE.getExecutor();
        } else if(Intrinsics.areEqual(type, TrackingSender.INSTANCE.getImpressionType()))  {
            executorService = ImpressionExecutorHolder.INSTANCE.getExecutor();
        } else {
            executorService = NoFillExecutorHolder.INSTANCE.getExecutor();
        }
        if (debugEnabled) {
            Log.d(tag, ": makeTrackingHttpRequest : Type " + type);
        }
        executorService.submit(new TrackingSendTask(context, urls, delay, callback, type));
    }

    /**
     * Trace for a URL failing for the first time: it is in neither the map nor the DB, so a task
     * with retryCount 0 is created and stored, and scheduleRetry raises it to 1 and posts a retry
     * after 10000 ms. Later failures find the task in the map at 1 and then 2, so it is stored and
     * rescheduled after 60000 and then 300000 ms. At 3 it is removed from both the map and the DB,
     * which gives at most four attempts along this path.
     */
    private final void handleFailure(Context context, TrackingStore store, String url, TrackingCallback callback,
                                     String type, long timestamp, CloudResult<Boolean> result) {
        /*失败*/
        if (debugEnabled) {
            Log.d(tag, " failHandle : " + url + " : httpCode : " + result.code
                    + "  : Type " + type);
        }
        TrackingDao dao = TrackingDao.factory.getInstance(context);
        TrackingTask trackingTask = store.getPendingTasks().get(url);
        if (debugEnabled) {
            Log.d(tag, " failHandle : " + ((trackingTask != null) ? trackingTask : "\u5185\u5b58\u7f13\u5b58\u6ca1\u6709") + " : Type " + type + ' ');
        }
        if (trackingTask == null) {
            // A task found only in the DB has its count raised by one before the threshold check,
            // on top of the increment scheduleRetry applies later.
            TrackingTask dbTask = dao.getTrackRecord(url);
            if (dbTask != null) {
                dbTask.setRetryCount(dbTask.getRetryCount() + 1);
            }
            trackingTask = dbTask;
        }

        if (debugEnabled) {
            Log.d(tag, "failHandle : "
                    + ((trackingTask != null) ? trackingTask : "数据库缓存没有") + "  : Type " + type);
        }
        if (trackingTask == null) {
            trackingTask = new TrackingTask(url, type, timestamp);
            Map<String, TrackingTask> map = store.getPendingTasks();
            map.put(url, trackingTask);
            // updateTrackRecord runs before scheduleRetry, so the stored count is the value before
            // scheduleRetry adds one.
            dao.updateTrackRecord(trackingTask);
            trackingTask.scheduleRetry();
        } else {
            if (debugEnabled) {
                Log.d(tag, "failHandle \u5f53\u524d\u4e0a\u62a5\u5c1d\u8bd5\u7684\u6b21\u6570: "
                        + trackingTask.getRetryCount() + " : Type " + type);
            }
            // Three or more recorded retries end the task: it leaves both the map and the DB, and
            // no retry is posted.
            if (trackingTask.getRetryCount() >= 3) {
                store.getPendingTasks().remove(url);
                dao.deleteTrackRecord(url);
                if (debugEnabled) {
                    Log.d(tag, "failHandle " + url + " : \u5f53\u524d\u4e0a\u62a5\u5c1d\u8bd5\u7684\u6b21\u6570\u8d85\u8fc73\u6b21\u5220\u9664\u4e0a\u62a5 : "
                            + trackingTask.getRetryCount() + " : Type " + type);
                }
            } else {
                if (debugEnabled) {
                    Log.d(tag, "failHandle " + url + " : \u5f53\u524d\u4e0a\u62a5\u5c1d\u8bd5\u7684\u6b21\u6570\u672a\u672a\u8d85\u8fc73\u6b21\u7ee7\u7eed\u4e0a\u62a5 : "
                            + trackingTask.getRetryCount() + " : Type " + type);
                }
                dao.updateTrackRecord(trackingTask);
                trackingTask.scheduleRetry();
            }
        }
        // onFailure fires on every failed send, whether the URL was rescheduled or dropped.
        if (callback != null) {
            callback.onFailure("");
        }
    }

    public final String getImpressionType() {
        return impressionType;
    }

    public final String getClickType() {
        return clickType;
    }

    /**
     * Each holder class gives its tracking type its own ExecutorHolder, created when that holder
     * class is first used.
     */
    static final class ClickExecutorHolder {
        static final ExecutorHolder INSTANCE = new ExecutorHolder();
    }

    static final class ImpressionExecutorHolder {
        static final ExecutorHolder INSTANCE = new ExecutorHolder();
    }

    static final class NoFillExecutorHolder {
        static final ExecutorHolder INSTANCE = new ExecutorHolder();
    }

    /**
     * onSuccess receives the URL as passed in, without the reportdelay suffix.
     */
    public interface TrackingCallback {
        void onSuccess(String url);

        void onFailure(String errorMessage);
    }

    /**
     * Success depends only on the status code being exactly 200, and the body is not read. Any
     * other code, 204 included, yields false and sends the URL down the failure path.
     */
    final static class BooleanResponseParser extends BaseResponseParser<Boolean> {
        public BooleanResponseParser() {
        }

        @Override
        public CloudResult<Boolean> parse(Response response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            int code = response.code();
            boolean success;

            if (code == successCode) {
                success = true;
            } else {
                success = false;
            }

            return new CloudResult<>(success);
        }
    }

    /**
     * GET request that uses the tracking URL as given: resolveUrl returns it unchanged, and
     * attachBody sets the method to GET with no body.
     */
    final static class TrackingRequest extends BaseRequest {
        private String trackingUrl;

        @Override
        public String getUrl() {
            return trackingUrl;
        }

        @Override
        public String getEndpoint() {
            return "AD_Tracking";
        }

        public TrackingRequest(String urlTracking) {
            Intrinsics.checkParameterIsNotNull(urlTracking, "urlTracking");
            trackingUrl = urlTracking;
        }

        @Override
        protected Map<String, String> getHeaders() {
            return null;
        }

        @Override
        protected String resolveUrl() {
            return getUrl();
        }

        @Override
        public void attachBody(Request.Builder builder) {
            builder.get();
        }
    }

}
