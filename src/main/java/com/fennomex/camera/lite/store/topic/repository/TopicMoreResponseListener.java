/*
 * Handles the network response for a TopicMoreRepository request and turns it into either
 * onSuccess with a TopicMoreResponseValue or one ResponseCode sent through the repository's
 * failure path. A response counts as success only with HTTP 200, a non-empty body and a JSON code
 * equal to CODE_SUCCESS. A successful non-load-more page is also saved to the cache under the
 * repository's request key, in the same raw form that loadCachedData later re-parses. Every
 * non-null response ends with this listener's URL being removed from DataRequester.
 */
package com.fennomex.camera.lite.store.topic.repository;

import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.network.JsonUtils;
import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository.TopicMoreResponseValue;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreCacheHelper;

import org.json.JSONObject;

final class TopicMoreResponseListener implements DataRequester.Listener {
    final TopicMoreRepository repository;
    final UseCase.SolidCaseCallback callback;
    /**
     * The URL the request was sent to, used only to remove the listener when handling ends.
     */
    final String requestUrl;

    TopicMoreResponseListener(TopicMoreRepository receiver, UseCase.SolidCaseCallback callback, String url) {
        this.repository = receiver;
        this.callback = callback;
        this.requestUrl = url;
    }

    @Override
    public final void onDataResponse(DataRequester.DataResponse dataResponse) {
        // A null response does nothing: no callback runs, and because the try/finally lies inside
        // this check, the listener is not removed.
        if (dataResponse != null) {
            if (TopicMoreRepository.isDebugLogging(this.repository)) {
                Log.d(TopicMoreRepository.getLogTag(this.repository), "onResult: httpStatusCode:" + dataResponse.httpCode);
            }
            try {
                // A non-200 status passes the response along, so its HTTP code and error message
                // reach the statistics report.
                if (dataResponse.httpCode != 200) {
                    if (TopicMoreRepository.isDebugLogging(this.repository)) {
                        Log.d(TopicMoreRepository.getLogTag(this.repository), "onResult: 请求网络数据出错了");
                    }
                    TopicMoreRepository.dispatchError(this.repository, ResponseCode.CODE_RESPONSE_NOT_OK, dataResponse, this.callback);
                    return;
                }
                if (TopicMoreRepository.isDebugLogging(this.repository)) {
                    Log.d(TopicMoreRepository.getLogTag(this.repository), "服务器响应列表数据请求，dataResponse.httpStatusCode == 200");
                }
                String strJson = JsonUtils.bytesToJsonString(dataResponse.data);
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject objJson = new JSONObject(strJson);
                    // getInt and getString throw when code or message is missing, which ends in
                    // the catch as CODE_UN_KNOW; message is only logged.
                    int code = objJson.getInt("code");
                    String msg = objJson.getString("message");
                    if (TopicMoreRepository.isDebugLogging(this.repository)) {
                        Log.d(TopicMoreRepository.getLogTag(this.repository), "onResult: code:" + code + " message:" + msg);
                        Log.d(TopicMoreRepository.getLogTag(this.repository), "onResult: strJson:" + strJson);
                    }
                    if (code == ResponseCode.CODE_SUCCESS.getCode()) {
                        TopicMoreResponseValue topicMorePlateResponseValue = new TopicMoreResponseValue();
                        topicMorePlateResponseValue.setCode(code);
                        JSONObject data = objJson.optJSONObject("data");
                        if (data != null) {
                            // optInt and optString give 0 and an empty string for missing fields,
                            // so absent values do not fail the response.
                            topicMorePlateResponseValue.setPageSize(data.optInt("pageSize"));
                            topicMorePlateResponseValue.setTotalCount(data.optInt("totalCount"));
                            topicMorePlateResponseValue.setClassifyName(data.optString("classifyName"));
                            topicMorePlateResponseValue.setBanner(data.optString("banner"));
                            topicMorePlateResponseValue.setAuthor(data.optString("author"));
                            topicMorePlateResponseValue.setParentName(data.optString("parentName"));
                            // The cache is written only when the body has a data object, caching
                            // is enabled and this is not a load-more page, so a later page never
                            // overwrites the cached first page.
                            if (TopicMoreRepository.isCacheEnabled(this.repository)
                                    && !this.repository.isLoadingMore()) {
                                if (TopicMoreRepository.isDebugLogging(this.repository)) {
                                    Log.d(TopicMoreRepository.getLogTag(this.repository), "=======存缓存===");
                                }
                                StoreCacheHelper.INSTANCE.saveData(this.repository.getContext(),
                                        this.repository.getRequestKey(), strJson);
                            }
                        }

                        ContentParser parser = TopicMoreRepository.getResponseParser(this.repository);
                        topicMorePlateResponseValue.setData(parser != null ? parser.parse(objJson, true) : null);

                        // onSuccess runs inside the try, so an exception thrown by the callback is
                        // caught below and also reported through onError as CODE_UN_KNOW.
                        this.callback.onSuccess(topicMorePlateResponseValue);
                        // Success is reported with the string 200 and no response, so these
                        // statistics carry no HTTP code.
                        TopicMoreRepository.reportStatisticsFor(this.repository, "200", null);
                        return;
                    }
                    if (TopicMoreRepository.isDebugLogging(this.repository)) {
                        Log.d(TopicMoreRepository.getLogTag(this.repository), "==========CODE_FAIL_PAGESIZE_ERROR=====code===" + code);
                    }
                    // Server codes other than success map to the page-size error, the request
                    // error, or the service error for anything else; none pass the response, so no
                    // HTTP code is reported.
                    if (code == ResponseCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                        TopicMoreRepository.dispatchError(this.repository, ResponseCode.CODE_PAGE_SIZE_ERROR, null, this.callback);

                    } else if (code == ResponseCode.CODE_REQUEST_ERROR.getCode()) {
                        TopicMoreRepository.dispatchError(this.repository, ResponseCode.CODE_REQUEST_ERROR, null, this.callback);
                    } else {
                        TopicMoreRepository.dispatchError(this.repository, ResponseCode.CODE_RESPONSE_SERVICE_ERROR, null, this.callback);
                    }
                    return;
                } else {
                    if (TopicMoreRepository.isDebugLogging(this.repository)) {
                        Log.d(TopicMoreRepository.getLogTag(this.repository), "onResult: 请求网络数据出错了");
                    }
                    // An empty body after HTTP 200 is treated as a non-OK response but sent
                    // without the response object.
                    TopicMoreRepository.dispatchError(this.repository, ResponseCode.CODE_RESPONSE_NOT_OK, null, this.callback);
                    return;
                }

            } catch (Exception e) {
                if (TopicMoreRepository.isDebugLogging(this.repository)) {
                    Log.d(TopicMoreRepository.getLogTag(this.repository), "onResult: ", e);
                    Log.d(TopicMoreRepository.getLogTag(this.repository), "请求列表数据发生未知错误");
                }
                // The exception text is stored on the response so the statistics report includes
                // it as the error message.
                dataResponse.errorMessage = e.toString();
                TopicMoreRepository.dispatchError(this.repository, ResponseCode.CODE_UN_KNOW, dataResponse, this.callback);
            } finally {
                // Runs after success, failure or exception alike, for every non-null response.
                DataRequester.getInstance().removeListener(this.requestUrl);
            }
        }
    }
}
