/*
 * Fetches tag lists from the tag server without blocking the caller. fetchTags runs
 * TagRequestTask, which builds a request asking for 50 tags and sends it to the recommend URL.
 * searchTags hands the text and callback to TagListTask. performRequest checks the network and the
 * request body, then sends the request through StoreRequestClient with ListResponseHandler. On
 * failure it calls reportFailure, which records network statistics before calling onError.
 * requestStartTime and lastRequestKey are set at the start of each request and read by
 * recordResponse, so they always describe the request started last.
 */
package com.fennomex.camera.lite.tags;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.store.StickerConfig;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreRequestClient;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.interlaken.common.net.NetworkUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TagRepository {
  public static final TagRepository.Companion companion = new TagRepository.Companion((DefaultConstructorMarker) null);

  /**
   * Controls only the debug log calls in this class.
   */
  private boolean debug;
  /**
   * The constructor replaces it with the application context.
   */
  private Context context;
  private long requestStartTime;
  private String lastRequestKey;

  private final String logTag = "TagRepository";

  /**
   * Returns at once; the work runs on the bolts background executor.
   */
  public final void searchTags(String searchText, UseCase.SolidCaseCallback<TagSearchResponse> solidCaseCallback) {
    Intrinsics.checkParameterIsNotNull(searchText, "searchContent");
    Intrinsics.checkParameterIsNotNull(solidCaseCallback, "solidCaseCallback");
    Task.callInBackground((Callable) (new TagListTask(this, searchText, solidCaseCallback)));
  }

  public final void fetchTags(UseCase.SolidCaseCallback<TagSearchResponse> solidCaseCallback) {
    Intrinsics.checkParameterIsNotNull(solidCaseCallback, "solidCaseCallback");
    Task.callInBackground((Callable) (new TagRequestTask(this, solidCaseCallback)));
  }

  private final void performRequest(String url, String requestJson, UseCase.SolidCaseCallback<TagSearchResponse> solidCaseCallback) {
    if (this.debug) {
      Log.d(this.logTag, "===请求地址==" + url);
      Log.d(this.logTag, "requestJson=" + requestJson);
    }

    // Timing starts before the network check, so failures found right away are reported with a
    // near-zero duration.
    this.requestStartTime = System.currentTimeMillis();
    // The request key has the form url + "," + request body, and it is what recordResponse
    // reports.
    this.lastRequestKey = url + "," + requestJson;
    // With no network, the failure carries no DataResponse, so the HTTP code and error message are
    // reported as null.
    if (!NetworkUtils.isNetworkAvailable(this.context)) {
      if (this.debug) {
        Log.d(this.logTag, "网络不可用");
      }

      this.reportFailure(ResponseCode.CODE_NO_NETWORK, (DataRequester.DataResponse) null, solidCaseCallback);
    } else {
      // A null or empty body is reported as CODE_REQUEST_ERROR, and no request is sent.
      if (!TextUtils.isEmpty((CharSequence) requestJson)) {
        StoreRequestClient client = StoreRequestClient.companion.getInstance();
        if (requestJson == null) {
          Intrinsics.throwNpe();
        }

        client.sendRequest(url, requestJson, (DataRequester.Listener) (new ListResponseHandler(this, solidCaseCallback, url)), 1);
      } else {
        if (this.debug) {
          Log.d(this.logTag, "StorePage 请求参数错误");
        }

        this.reportFailure(ResponseCode.CODE_REQUEST_ERROR, (DataRequester.DataResponse) null, solidCaseCallback);
      }
    }
  }

  /**
   * getJSONArray throws JSONException if "tags" is missing or is not an array, and getJSONObject
   * throws if an element is not an object. Missing ids default to 0 and missing text to "". For
   * example, {"tags":[{"id":7,"text":"cat"}]} gives one TagBean(7, "cat").
   */
  private final List<TagBean> parseTags(JSONObject json) throws JSONException {
    JSONArray tags = json.getJSONArray("tags");
    List<TagBean> result = (List<TagBean>) (new ArrayList<TagBean>());
    if (tags != null && tags.length() > 0) {
      for (int i = 0; i <= tags.length() - 1; ++i) {
        JSONObject tagJson = tags.getJSONObject(i);
        int id = tagJson.optInt("id");
        String name = tagJson.optString("text");
        TagBean tag = new TagBean(id, name);
        result.add(tag);
      }
    }

    return result;
  }

  /**
   * The statistics are recorded before the callback, and the code is reported as the decimal
   * string of errorCode.getCode().
   */
  private final void reportFailure(ResponseCode errorCode,
                                   DataRequester.DataResponse response, UseCase.SolidCaseCallback<TagSearchResponse> solidCaseCallback) {
    String code = String.valueOf(errorCode.getCode());
    this.recordResponse(code, response);
    solidCaseCallback.onError(errorCode);
  }

  private final void recordResponse(String code, DataRequester.DataResponse response) {
    if (this.context instanceof Activity && this.debug) {
      Log.d(this.logTag, "==========context.isFinishing========" + this.context + ".isFinishing");
    }

    String requestKey = this.lastRequestKey;
    Integer httpCode;
    if (response != null) {
      httpCode = Integer.valueOf(response.httpCode);
    } else {
      httpCode = null;
    }

    // The duration is the time in milliseconds since performRequest last set requestStartTime.
    long duration = System.currentTimeMillis() - this.requestStartTime;
    String errorMessage;
    if (response != null) {
      errorMessage = response.errorMessage;
    } else {
      errorMessage = null;
    }

    StoreStatistics.reportNetworkMonitor(requestKey, code, httpCode, duration, errorMessage);
  }

  /**
   * The body holds count 20, the search text, and a base_info object that StickerConfig's listener
   * fills in.
   */
  private final String buildSearchRequest(String searchText) throws JSONException {
    JSONObject json = new JSONObject();
    json.put("count", 20);
    json.put("text", searchText);
    JSONObject baseInfo = new JSONObject();
    StickerConfig.getListener().onResponse(baseInfo);
    json.put("base_info", baseInfo);
    String jsonStr = json.toString();
    Intrinsics.checkExpressionValueIsNotNull(jsonStr, "requestJson.toString()");
    return jsonStr;
  }

  /**
   * Same as the search body, except that it asks for 50 tags and has no text.
   */
  private final String buildDefaultRequest() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("count", 50);
    JSONObject baseInfo = new JSONObject();
    StickerConfig.getListener().onResponse(baseInfo);
    json.put("base_info", baseInfo);
    String jsonStr = json.toString();
    Intrinsics.checkExpressionValueIsNotNull(jsonStr, "requestJson.toString()");
    return jsonStr;
  }

  public TagRepository(Context context) {
    super();
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
    // Keeping only the application context stops the repository from holding an Activity alive.
    Context applicationContext = this.context.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
    this.context = applicationContext;
  }

  // Static accessors used by the task and callback classes of this package.
  public static final boolean isDebug(TagRepository repository) {
    return repository.debug;
  }

  public static final String getLogTag(TagRepository repository) {
    return repository.logTag;
  }

  public static final String accessBuildDefaultRequest(TagRepository repository) throws JSONException {
    return repository.buildDefaultRequest();
  }

  public static final String accessBuildSearchRequest(TagRepository repository, String searchText) throws JSONException {
    return repository.buildSearchRequest(searchText);
  }

  public static final void accessReportFailure(TagRepository repository, ResponseCode errorCode,
                                               DataRequester.DataResponse response, UseCase.SolidCaseCallback solidCaseCallback) {
    repository.reportFailure(errorCode, response, solidCaseCallback);
  }

  public static final void accessRecordResponse(TagRepository repository, String code, DataRequester.DataResponse response) {
    repository.recordResponse(code, response);
  }

  public static final List accessParseTags(TagRepository repository, JSONObject json) throws JSONException {
    return repository.parseTags(json);
  }

  public static final void accessPerformRequest(TagRepository repository, String url, String requestJson,
                                                UseCase.SolidCaseCallback solidCaseCallback) {
    repository.performRequest(url, requestJson, solidCaseCallback);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
