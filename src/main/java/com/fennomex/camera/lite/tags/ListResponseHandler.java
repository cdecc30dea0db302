/*
 * Turns a tag-list network reply into either a TagSearchResponse for the callback's onSuccess or a
 * ResponseCode passed to the repository's failure reporter. Success needs HTTP 200, a non-empty
 * body and a JSON code equal to CODE_SUCCESS; other codes map to page-size, request or service
 * errors. An empty body or a non-200 status gives CODE_RESPONSE_NOT_OK, and any exception gives
 * CODE_UN_KNOW. After a non-null reply the finally block removes this listener from DataRequester
 * by its request key.
 */
package com.fennomex.camera.lite.tags;

import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.network.JsonUtils;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;

import org.json.JSONObject;

final class ListResponseHandler implements DataRequester.Listener {
    ListResponseHandler(TagRepository repository, UseCase.SolidCaseCallback callback, String requestKey) {
        this.repository = repository;
        this.callback = callback;
        this.requestKey = requestKey;
    }

    @Override
    public final void onDataResponse(DataRequester.DataResponse dataResponse) {
        // This return happens before the try, so a null reply leaves the listener registered in
        // DataRequester.
        if (dataResponse == null) {
            return;
        }
        if (TagRepository.isDebug(repository)) {
            Log.d(TagRepository.getLogTag(repository), "onResult: httpStatusCode:" + dataResponse.httpCode);
        }
        try {
            if (dataResponse.httpCode == 200) {
                if (TagRepository.isDebug(repository)) {
                    Log.d(TagRepository.getLogTag(repository), "服务器响应列表数据请求，dataResponse.httpStatusCode == 200");
                }
                String strJson = JsonUtils.bytesToJsonString(dataResponse.data);
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject root = new JSONObject(strJson);
                    // getInt and getString throw JSONException when a field is missing; that lands
                    // in the catch and is reported as CODE_UN_KNOW.
                    int code = root.getInt("code");
                    String message = root.getString("message");
                    if (TagRepository.isDebug(repository)) {
                        Log.d(TagRepository.getLogTag(repository), "onResult: code:" + code + " message:" + message);
                        Log.d(TagRepository.getLogTag(repository), "onResult: strJson:" + strJson);
                    }
                    if (code == ResponseCode.CODE_SUCCESS.getCode()) {
                        TagSearchResponse rp = new TagSearchResponse();
                        rp.setCode(Integer.valueOf(code));
                        // optJSONObject yields null when data is absent; tags then stay unset, but
                        // the call still counts as a success.
                        JSONObject data = root.optJSONObject("data");
                        if (data != null) {
                            rp.setTags(TagRepository.accessParseTags(repository, data));
                        }
                        // An exception thrown by onSuccess also falls into the catch, which then
                        // reports CODE_UN_KNOW through the same callback.
                        callback.onSuccess(rp);
                        TagRepository.accessRecordResponse(repository, "200", null);
                        return;
                    }
                    if (TagRepository.isDebug(repository)) {
                        Log.d(TagRepository.getLogTag(repository), "==========CODE_FAIL_PAGESIZE_ERROR=====code===" + code);
                    }
                    if (code == ResponseCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                        TagRepository.accessReportFailure(repository, ResponseCode.CODE_PAGE_SIZE_ERROR, null, callback);
                        return;
                    } else if (code == ResponseCode.CODE_REQUEST_ERROR.getCode()) {
                        TagRepository.accessReportFailure(repository, ResponseCode.CODE_REQUEST_ERROR, null, callback);
                        return;
                    } else {
                        TagRepository.accessReportFailure(repository, ResponseCode.CODE_RESPONSE_SERVICE_ERROR, null, callback);
                        return;
                    }
                }
                if (TagRepository.isDebug(repository)) {
                    Log.d(TagRepository.getLogTag(repository), "onResult: 请求网络数据出错了");
                }
                // An empty body is reported without the response object, unlike the non-200 branch
                // below, which passes it along.
                TagRepository.accessReportFailure(repository, ResponseCode.CODE_RESPONSE_NOT_OK, null, callback);
                return;
            }
            if (TagRepository.isDebug(repository)) {
                Log.d(TagRepository.getLogTag(repository), "onResult: 请求网络数据出错了");
            }
            TagRepository.accessReportFailure(repository, ResponseCode.CODE_RESPONSE_NOT_OK, dataResponse, callback);
        } catch (Exception e) {
            if (TagRepository.isDebug(repository)) {
                Log.d(TagRepository.getLogTag(repository), "onResult: ", e);
                Log.d(TagRepository.getLogTag(repository), "请求列表数据发生未知错误");
            }
            // Storing the exception text on the response lets the failure report include it.
            dataResponse.errorMessage = e.toString();
            TagRepository.accessReportFailure(repository, ResponseCode.CODE_UN_KNOW, dataResponse, callback);
        } finally {
            // Runs after each return and exception past the null check, so the request key is
            // freed once the reply is handled.
            DataRequester.getInstance().removeListener(this.requestKey);
        }
    }

    final TagRepository repository;

    final String requestKey;

    final UseCase.SolidCaseCallback callback;
}
