/*
 * Loads one store category list. A fresh local cache is preferred; otherwise the prepared body is
 * sent through StoreRequestClient, and a CategoryResultListener handles the reply. The caller sets
 * the parser, request key and cache flag before calling requestData, and the listener reads them
 * back through the static accessors below. Each error path, here or in the listener, ends in
 * handleFailure. handleFailure reports timing to StoreStatistics and, when caching is on, tries
 * the cached body before giving up. Results reach the caller as onRefresh, onSuccess or onError on
 * the SolidCaseCallback.
 */
package com.fennomex.camera.lite.store.topic.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.store.cache.StoreCacheManager;
import com.fennomex.camera.lite.store.topic.callback.CategoryRepository.CategoryResponseValue;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreCacheHelper;
import com.fennomex.camera.lite.store.support.StoreRequestClient;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import org.interlaken.common.net.NetworkUtils;

import org.json.JSONObject;

public final class CategoryRepository {

    private final Context context;

    private final String logTag = "StoreCategoryRepository";

    /**
     * Gates all debug logging, both here and in CategoryResultListener.
     */
    private boolean debugEnabled;

    private ContentParser parser;

    /**
     * Names the cache entry that loadCache and handleFailure read and that the listener writes, so
     * set it before requestData.
     */
    private String requestKey;

    /**
     * Defaults to true; when false, no cache is read, saved or used as a fallback.
     */
    private boolean cacheEnabled = true;

    /**
     * report subtracts this from the current time to get the duration it sends.
     */
    private long requestStartTime;

    private String reportTag;

    public CategoryRepository(Context context) {
        this.context = context;
    }

    /**
     * These public static accessors and forwarders let CategoryResultListener read private fields
     * and reach handleFailure and report.
     */
    public static final boolean isDebugEnabled(CategoryRepository repository) {
        return repository.debugEnabled;
    }

    public static final ContentParser getParser(CategoryRepository repository) {
        return repository.parser;
    }

    public static final String getRequestKey(CategoryRepository repository) {
        return repository.requestKey;
    }

    public static final String getLogTag(CategoryRepository repository) {
        return repository.logTag;
    }

    public static final boolean isCacheEnabled(CategoryRepository repository) {
        return repository.cacheEnabled;
    }

    public static final void dispatchFailure(CategoryRepository repository, ResponseCode responseCode,
            DataRequester.DataResponse dataResponse, UseCase.SolidCaseCallback solidCaseCallback) {
        repository.handleFailure(responseCode, dataResponse, solidCaseCallback);
    }

    public final void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public static final void reportResult(CategoryRepository repository, String errStr, DataRequester.DataResponse dataResponse) {
        repository.report(errStr, dataResponse);
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setParser(ContentParser parser) {
        this.parser = parser;
    }

    public final void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public final void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * The steps run in a set order. The start time is taken first, so reports cover the whole
     * attempt. A valid cache returns before the connectivity check, so cached data is served
     * offline. Only after that are a missing network and an empty body rejected.
     */
    public final void requestData(String requestUrl, String data, UseCase.SolidCaseCallback<CategoryResponseValue> solidCaseCallback) {
        if (this.debugEnabled) {
            Log.d(this.logTag, "===请求地址==" + requestUrl);
            Log.d(this.logTag, "requestJson=" + data);
            Log.d(this.logTag, "===requestKey==" + this.requestKey);
        }
        this.requestStartTime = System.currentTimeMillis();
        if (this.cacheEnabled && loadCache(solidCaseCallback)) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "===========缓存有效，不发起网络请求=======");
            }
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "网络不可用");
            }
            handleFailure(ResponseCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }
        if (TextUtils.isEmpty(data)) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "StorePage 请求参数错误");
            }
            handleFailure(ResponseCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }
        StoreRequestClient.companion.getInstance()
                .sendRequest(requestUrl, data, new CategoryResultListener(this, solidCaseCallback, requestUrl), 1);
    }

    /**
     * Returns true only when an entry exists, parses and is at most one hour old, and in that case
     * onRefresh has already been called. A stale entry is parsed but not delivered, and false
     * sends requestData to the network. Example: saved 30 minutes ago gives 1,800,000 ms, which is
     * within 3,600,000, so it is served; saved 90 minutes ago gives 5,400,000 ms, so it is not.
     */
    private final boolean loadCache(UseCase.SolidCaseCallback<CategoryResponseValue> solidCaseCallback) {
        int i = -1;
        long updateTime = StoreCacheHelper.INSTANCE.getUpdateTime(this.context, this.requestKey);
        // A time of -1 or less means nothing was saved under this key. A time of exactly 0 passes
        // this check but is treated as not valid.
        if (updateTime <= -1) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "======第一次===没有存过数据=========");
            }
            return false;
        }
        // cached data stays valid for one hour after it was saved
        boolean cacheValid = updateTime > 0L && System.currentTimeMillis() - updateTime <= 3600000L;
        // The time and the body are looked up separately, so a time can exist while the body is
        // gone; that case also goes to the network.
        String cache = StoreCacheManager.getInstance(this.context).getCache(this.requestKey);
        if (cache == null) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "======缓存数据超过10M 已丢失，重新走网络=========");
            }
            return false;
        }
        CategoryResponseValue categoryValue = new CategoryResponseValue();
        // On a parse error the callback is not called and the request goes to the network.
        try {
            JSONObject json = new JSONObject(cache);
            i = json.getInt("code");
            if (this.debugEnabled) {
                Log.d(this.logTag, "onResult: ==缓存=strJson:" + cache);
            }
            categoryValue.setCode(Integer.valueOf(i));
            ContentParser parser = this.parser;
            categoryValue.setList(parser != null ? parser.parse(json, false) : null);
        } catch (Exception e) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "===========解析缓存数据出错=======");
            }
            return false;
        }
        if (this.debugEnabled) {
            Log.d(this.logTag, "=========isCacheValid=========" + cacheValid);
        }
        // Only a valid cache reaches onRefresh with fromCache set; network and fallback results
        // use onSuccess instead.
        if (cacheValid) {
            categoryValue.setFromCache(cacheValid);
            solidCaseCallback.onRefresh(categoryValue);
        }
        return cacheValid;
    }

    /**
     * Reports first. When caching is off, it then sends onError directly; otherwise it tries the
     * cached body, and only a non-empty parsed list turns the failure into onSuccess.
     */
    private final void handleFailure(ResponseCode responseCode, DataRequester.DataResponse dataResponse, UseCase.SolidCaseCallback<CategoryResponseValue> solidCaseCallback) {
        report(String.valueOf(responseCode.getCode()), dataResponse);

        if (!this.cacheEnabled) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "网络错误");
            }
            solidCaseCallback.onError(responseCode);
            return;
        }
        // on failure fall back to whatever is cached, regardless of its age
        String cache = StoreCacheManager.getInstance(this.context).getCache(this.requestKey);
        CategoryResponseValue categoryResponseValue = new CategoryResponseValue();
        // Any exception while reading or parsing the cache is swallowed and leaves the list null,
        // and the check below turns that into onError.
        try {
            JSONObject json = new JSONObject(cache);
            int code = json.getInt("code");
            if (this.debugEnabled) {
                Log.d(this.logTag, "onResult: ==缓存=strJson:" + cache);
            }
            categoryResponseValue.setCode(Integer.valueOf(code));
            ContentParser parser = this.parser;
            categoryResponseValue.setList(parser != null ? parser.parse(json, false) : null);
        } catch (Exception e) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "====NetErrorUseCache=======解析缓存数据出错=======");
            }
        }
        // A cached reply with zero items counts the same as no cache, so the original responseCode
        // is still sent to onError.
        if (categoryResponseValue.getList() == null || categoryResponseValue.getList().isEmpty()) {
            if (this.debugEnabled) {
                Log.d(this.logTag, "===“网络失败”，缓存未有数据，再次返回“网络失败”====");
            }
            solidCaseCallback.onError(responseCode);
            return;
        }
        categoryResponseValue.setFromCache(true);
        solidCaseCallback.onSuccess(categoryResponseValue);
        if (this.debugEnabled) {
            Log.d(this.logTag, "===“网络失败”，返回缓存====");
        }
    }

    /**
     * The HTTP code and error message are attached only when a DataResponse is given. Example: a
     * start at 1,000 ms and a report at 1,450 ms sends a duration of 450.
     */
    private final void report(String errStr, DataRequester.DataResponse dataResponse) {
        StoreStatistics.reportNetworkMonitor(this.reportTag, errStr, dataResponse != null ? Integer.valueOf(dataResponse.httpCode) : null, System.currentTimeMillis() - this.requestStartTime, dataResponse != null ? dataResponse.errorMessage : null);
    }

}
