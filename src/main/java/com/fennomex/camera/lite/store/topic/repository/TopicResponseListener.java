/*
 * Handles the network response for a TopicRepository request, with the same order of checks as
 * TopicMoreResponseListener: HTTP 200, then a non-empty body, then the JSON code. A success builds
 * a TopicResponseValue with page size, total count and current page number, passes it to
 * onSuccess, and reports success statistics. Every other outcome goes to
 * TopicRepository.notifyFailure with a ResponseCode. Unlike the load-more listener, it checks no
 * cache-enabled flag before saving a non-load-more page to the cache.
 */
package com.fennomex.camera.lite.store.topic.repository;

import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.network.JsonUtils;
import com.fennomex.camera.lite.store.topic.callback.TopicRepository.TopicResponseValue;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreCacheHelper;

import org.json.JSONObject;

final class TopicResponseListener implements DataRequester.Listener {
    final TopicRepository repository;
    final UseCase.SolidCaseCallback callback;
    /**
     * The URL the request was sent to, used only to remove the listener when handling ends.
     */
    final String requestUrl;

    TopicResponseListener(TopicRepository receiver, UseCase.SolidCaseCallback callback, String url) {
        this.repository = receiver;
        this.callback = callback;
        this.requestUrl = url;
    }

    @Override
    public final void onDataResponse(DataRequester.DataResponse response) {
        // A null response does nothing: no callback runs, and because the try/finally lies inside
        // this check, the listener is not removed.
        if (response != null) {
            if (TopicRepository.isDebug(this.repository)) {
                Log.d(TopicRepository.getTag(this.repository), "onResult: httpStatusCode:" + response.httpCode);
            }
            try {
                // A non-200 status passes the response along with the failure, unlike the
                // JSON-level failures below.
                if (response.httpCode != 200) {
                    if (TopicRepository.isDebug(this.repository)) {
                        Log.d(TopicRepository.getTag(this.repository), "onResult: 请求网络数据出错了");
                    }
                    TopicRepository.notifyFailure(this.repository,ResponseCode.CODE_RESPONSE_NOT_OK, response, this.callback);
                    return;
                }
                if (TopicRepository.isDebug(this.repository)) {
                    Log.d(TopicRepository.getTag(this.repository), "服务器响应列表数据请求，dataResponse.httpStatusCode == 200");
                }
                String strJson = JsonUtils.bytesToJsonString(response.data);
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject objJson =new JSONObject(strJson);
                    // getInt and getString throw when code or message is missing, which ends in
                    // the catch as CODE_UN_KNOW; message is only logged.
                    int code = objJson.getInt("code");
                    String msg = objJson.getString("message");
                    if (TopicRepository.isDebug(this.repository)) {
                        Log.d(TopicRepository.getTag(this.repository), "onResult: code:" + code + " message:" + msg);
                        Log.d(TopicRepository.getTag(this.repository), "onResult: strJson:" + strJson);
                    }

                    if (code == ResponseCode.CODE_SUCCESS.getCode()) {
                        TopicResponseValue responseValue = new TopicResponseValue();
                        responseValue.setCode(code);
                        JSONObject data = objJson.optJSONObject("data");
                        if (data != null) {
                            responseValue.setPageSize(data.optInt("pageSize")) ;
                            responseValue.setTotalCount(data.optInt("totalCount")) ;
                            // currentPageNo is read here but not in the load-more listener; optInt
                            // gives 0 for any missing number.
                            responseValue.setCurrentPageNo(data.optInt("currentPageNo")) ;

                            // Any successful response that has a data object and is not load-more
                            // replaces the cached copy under the repository's request key.
                            if (!this.repository.isLoadMore()) {
                                if (TopicRepository.isDebug(this.repository)) {
                                    Log.d(TopicRepository.getTag(this.repository), "=======存缓存===");
                                }
                                StoreCacheHelper.INSTANCE.saveData(repository.getContext(), this.repository.getRequestKey(),strJson);
                            }
                        }

                        ContentParser parser = TopicRepository.getParser(this.repository);
                        // With no parser set, the data is null rather than an empty result.
                        responseValue.setData(parser != null ? parser.parse(objJson,true) : null);
                        // onSuccess runs inside the try, so an exception thrown by the callback is
                        // caught below and also reported as CODE_UN_KNOW.
                        this.callback.onSuccess(responseValue);

                         TopicRepository.reportStatFrom(this.repository,"200", null) ;
                         return;
                    } else {

                        if (TopicRepository.isDebug(this.repository)) {
                            Log.d(TopicRepository.getTag(this.repository), "==========CODE_FAIL_PAGESIZE_ERROR=====code===" + code);

                        }
                        // Server codes other than success map to the page-size error, the request
                        // error, or the service error for anything else, each without the response
                        // object.
                        if (code == ResponseCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                            TopicRepository.notifyFailure(this.repository,ResponseCode.CODE_PAGE_SIZE_ERROR, null, this.callback);

                        } else if (code == ResponseCode.CODE_REQUEST_ERROR.getCode()) {
                            TopicRepository.notifyFailure(this.repository,ResponseCode.CODE_REQUEST_ERROR, null, this.callback);

                        } else {
                            TopicRepository.notifyFailure(this.repository,ResponseCode.CODE_RESPONSE_SERVICE_ERROR, null, this.callback);
                        }
                    }
                } else {
                    if (TopicRepository.isDebug(this.repository)) {
                        Log.d(TopicRepository.getTag(this.repository), "onResult: 请求网络数据出错了");
                    }
                    // An empty body after HTTP 200 is treated as a non-OK response but sent
                    // without the response object.
                    TopicRepository.notifyFailure(this.repository,ResponseCode.CODE_RESPONSE_NOT_OK, null, this.callback);
                }
            } catch (Exception e) {

                if (TopicRepository.isDebug(this.repository)) {
                    Log.d(TopicRepository.getTag(this.repository), "onResult: ", e);
                    Log.d(TopicRepository.getTag(this.repository), "请求列表数据发生未知错误");
                }

                // The exception text is stored on the response before it is passed to
                // notifyFailure.
                response.errorMessage = e.toString();
                TopicRepository.notifyFailure(this.repository,ResponseCode.CODE_UN_KNOW, response, this.callback);
            } finally {
                // Runs after success, failure or exception alike, for every non-null response.
                DataRequester.getInstance().removeListener(this.requestUrl);
            }
        }
    }
}
