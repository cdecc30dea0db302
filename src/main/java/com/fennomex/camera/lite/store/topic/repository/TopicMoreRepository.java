/*
 * Loads one page of a topic list, either from a local cache or over the network, and reports the
 * result to a UseCase.SolidCaseCallback. Callers configure the object through its setters (request
 * key, statistics URL, parser, refresh and load-more flags) and then call requestTopicList. That
 * method may answer from the cache through loadCachedData. It fails early when offline or when
 * given no request body, and otherwise sends the request with a TopicMoreResponseListener. The
 * listener reads this object's private state through the static accessors, and every failure
 * raised here or in the listener goes through handleFailure, so it is reported to StoreStatistics
 * before onError is called.
 */
package com.fennomex.camera.lite.store.topic.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.store.cache.StoreCacheManager;
import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository.TopicMoreResponseValue;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreCacheHelper;
import com.fennomex.camera.lite.store.support.StoreRequestClient;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import kotlin.jvm.internal.Intrinsics;

import org.interlaken.common.net.NetworkUtils;
import org.json.JSONObject;

public final class TopicMoreRepository {
    private final Context context;
    private final String logTag;
    /**
     * Set at the start of each requestTopicList call; reportStatistics subtracts it from the
     * current time, so reported durations include any cache lookup done first.
     */
    private long requestStartTime;
    /**
     * Used only as the URL in statistics reports; it is set by setRequestUrl, and requestTopicList
     * does not store its own requestUrl argument here.
     */
    private String requestUrl;
    /**
     * Key for both the cache timestamp and the cached JSON read in loadCachedData, and the key
     * under which the listener saves a fresh first page.
     */
    private String requestKey;
    private ContentParser responseParser;
    /**
     * When true, the listener does not save a successful response to the cache, so only non-paged
     * loads replace the cached copy.
     */
    private boolean loadingMore;
    /**
     * requestTopicList looks at the cache before going to the network only when this and
     * cacheEnabled are both true.
     */
    private boolean userRefresh;
    private boolean debugLogging;
    private boolean cacheEnabled;

    public TopicMoreRepository(Context context) {
        Intrinsics.checkParameterIsNotNull(context,"context");
        this.context = context;
        logTag = "TopicMoreRepository";
        cacheEnabled = true;
    }

    /**
     * These static accessors give TopicMoreResponseListener, which holds a reference to this
     * repository, access to its private fields and to its failure and statistics paths.
     */
    public static final boolean isDebugLogging(TopicMoreRepository repository) {
        return repository.debugLogging;
    }

    public static final ContentParser getResponseParser(TopicMoreRepository repository) {
        return repository.responseParser;
    }

    public static final String getLogTag(TopicMoreRepository repository) {
        return repository.logTag;
    }

    public static final boolean isCacheEnabled(TopicMoreRepository repository) {
        return repository.cacheEnabled;
    }

    public static final void dispatchError(TopicMoreRepository repository, ResponseCode responseCode,
            DataRequester.DataResponse response, UseCase.SolidCaseCallback solidCaseCallback) {
        repository.handleFailure(responseCode, response, solidCaseCallback);
    }

    public static final void reportStatisticsFor(TopicMoreRepository repository, String requestCode,
            DataRequester.DataResponse response) {
        repository.reportStatistics(requestCode, response);
    }

    public final String getRequestKey() {
        return this.requestKey;
    }

    public final boolean isLoadingMore() {
        return this.loadingMore;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setUserRefresh(boolean b) {
        userRefresh = b;
    }

    public final void setResponseParser(ContentParser parser) {
        responseParser = parser;
    }

    public final void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public final void setLoadingMore(boolean b) {
        this.loadingMore = b;
    }

    public final void setCacheEnabled(boolean b) {
        this.cacheEnabled = b;
    }


    /**
     * Checks run in a fixed order: cache, then connectivity, then the request body. A valid cache
     * therefore answers even while offline, and an offline call is reported as CODE_NO_NETWORK
     * before the body is checked.
     */
    public final void requestTopicList(String requestUrl, String requestJson, UseCase.SolidCaseCallback<TopicMoreResponseValue> solidCaseCallback) {
        Intrinsics.checkParameterIsNotNull(requestUrl, "requestUrl");
        Intrinsics.checkParameterIsNotNull(solidCaseCallback, "solidCaseCallback");
        if (debugLogging) {
            Log.d(logTag, "===请求地址==" + requestUrl);
            Log.d(logTag, "requestJson=" + requestJson);
            Log.d(logTag, "===requestKey==" + requestKey);
        }
        this.requestStartTime = System.currentTimeMillis();
        if (cacheEnabled && userRefresh) {
            // a still valid cache answers the request without going to the network
            if (loadCachedData(solidCaseCallback)) {
                if (debugLogging) {
                    Log.d(logTag, "===========缓存有效，不发起网络请求=======");
                }
                return;
            }
        }

        if (loadingMore) {
            if (debugLogging) {
                Log.d(logTag, "==========上拉加载更多=======");
            }

        } else {
            if (!userRefresh && debugLogging) {
                Log.d(logTag, "==========用户手动刷新=======");
            }
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (debugLogging) {
                Log.d(logTag, "网络不可用");
            }
            // No response exists yet, so the statistics report carries neither an HTTP code nor an
            // error message.
            handleFailure(ResponseCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }

        if (TextUtils.isEmpty(requestJson)) {
            if (debugLogging) {
                Log.d(logTag, "StorePage 请求参数错误");
            }
            handleFailure(ResponseCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }

        StoreRequestClient.Companion companion = StoreRequestClient.companion;
        StoreRequestClient instance = companion.getInstance();
        if (requestJson == null) {
            Intrinsics.throwNpe();
        }
        // The listener keeps the callback and this requestUrl, and once a response arrives it
        // removes the entry kept under that URL from DataRequester.
        instance.sendRequest(requestUrl, requestJson, new TopicMoreResponseListener(this, solidCaseCallback, requestUrl),1);
    }

    /**
     * Returns true only when a cached entry exists, parses and is fresh. A stale but readable
     * entry is still delivered through onRefresh with cacheValid false, and the caller then goes
     * on to the network, so the callback can receive onRefresh followed by onSuccess or onError.
     */
    private final boolean loadCachedData(UseCase.SolidCaseCallback<TopicMoreResponseValue> solidCaseCallback) {
        boolean isCacheValid=false;
        long cacheUpdateTime = StoreCacheHelper.INSTANCE.getUpdateTime(context,requestKey);
        // A time of -1 or less is treated as nothing saved yet, and the callback is not called.
        if(cacheUpdateTime<=-1){
            if (debugLogging) {
                Log.d(logTag, "======第一次===没有存过数据=========");
            }
            return false;
        }

        // Fresh means saved within the last hour (3,600,000 ms). Saved 30 minutes ago gives
        // 1,800,000 ms and is valid; two hours ago gives 7,200,000 and is not. A stored time of 0
        // is never valid, but the data is still read and delivered.
        if(cacheUpdateTime>0&& System.currentTimeMillis() - cacheUpdateTime<=60*60*1000L){
            isCacheValid=true;
        }

        String strCacheJson = StoreCacheManager.getInstance(context).get(requestKey);
        // A missing entry despite a recorded time falls back to the network without calling the
        // callback.
        if (strCacheJson == null) {
            if (debugLogging) {
                Log.d(logTag, "======缓存数据超过10M 已丢失，重新走网络=========");
            }
            return false;
        }

        // If the code is not success, a default value is still delivered. On a parse failure the
        // callback is not called and the request goes to the network.
        TopicMoreResponseValue responseValue = new TopicMoreResponseValue();
        try {
            JSONObject objJson = new JSONObject(strCacheJson);
            // getInt throws when code is missing or not numeric; the catch then returns false and
            // the request goes to the network.
            int code = objJson.getInt("code");
            if (debugLogging) {
                Log.d(logTag, "onResult: =缓存=strJson:" + strCacheJson);
            }
            if (code == ResponseCode.CODE_SUCCESS.getCode()) {
                responseValue.setCode(code);
                JSONObject data = objJson.optJSONObject("data");
                if (data != null) {
                    responseValue.setPageSize(data.optInt("pageSize"));
                    responseValue.setTotalCount(data.optInt("totalCount"));
                    responseValue.setClassifyName(data.optString("classifyName"));
                    responseValue.setBanner(data.optString("banner"));
                    responseValue.setAuthor(data.optString("author"));
                    responseValue.setParentName(data.optString("parentName"));

                }
                ContentParser parser = responseParser;
                // The parser gets false here and true in the network path; with no parser set, the
                // data is null.
                responseValue.setData(parser != null ? parser.parse(objJson, false) : null);
            }
        } catch (Exception e) {
            //json解析发生错误
            if (debugLogging) {
                Log.d(logTag, "===========解析缓存数据出错=======");
            }
            return false;
        }

        if (debugLogging) {
            Log.d(logTag, "========isCacheValid=========" + isCacheValid);
        }
        responseValue.setCacheValid(isCacheValid);
        solidCaseCallback.onRefresh(responseValue);

        return isCacheValid;
    }


    /**
     * Statistics are reported before onError, using the code's numeric value as a string.
     */
    private final void handleFailure(ResponseCode responseCode, DataRequester.DataResponse response, UseCase.SolidCaseCallback<TopicMoreResponseValue> solidCaseCallback) {
        String code = String.valueOf(responseCode.getCode());
        reportStatistics(code, response);
        solidCaseCallback.onError(responseCode);
    }

    private final void reportStatistics(String requestCode, DataRequester.DataResponse response) {
        // Elapsed time is measured from the last requestTopicList call; without a response, both
        // the HTTP code and the error message are sent as null.
        StoreStatistics.reportNetworkMonitor(requestUrl, requestCode, response != null ? Integer.valueOf(response.httpCode) : null, System.currentTimeMillis() - requestStartTime, response != null ? response.errorMessage : null);
    }
}
