/*
 * Handles the network reply for one CategoryRepository request. It checks the HTTP status, reads
 * the JSON envelope, and on success caches and parses the body. Every other outcome is mapped to a
 * ResponseCode and sent to the repository's failure handling. All reads go through the
 * repository's static accessors, so the settings in effect when the reply arrives apply. After a
 * non-null response is handled, the DataRequester listener for requestUrl is removed.
 */
package com.fennomex.camera.lite.store.topic.repository;

import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.network.JsonUtils;
import com.fennomex.camera.lite.store.topic.callback.CategoryRepository.CategoryResponseValue;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreCacheHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class CategoryResultListener implements DataRequester.Listener {

    final CategoryRepository repository;
    final UseCase.SolidCaseCallback callback;
    final String requestUrl;

    CategoryResultListener(CategoryRepository repository, UseCase.SolidCaseCallback callback, String requestUrl) {
        this.repository = repository;
        this.callback = callback;
        this.requestUrl = requestUrl;
    }

    @Override
    public final void onDataResponse(DataRequester.DataResponse response) {

        // A null response returns before the try, so no callback fires and the finally block does
        // not run.
        if (response == null) {
            return;
        }

        if (CategoryRepository.isDebugEnabled(repository)) {
            Log.d(CategoryRepository.getLogTag(repository), "onResult: httpStatusCode:" + response.httpCode);
        }
        try {
            // Any status other than 200, for example 404 or 500, becomes CODE_RESPONSE_NOT_OK. The
            // response is passed along so its httpCode reaches the report.
            if (response.httpCode != 200) {
                if (CategoryRepository.isDebugEnabled(repository)) {
                    Log.d(CategoryRepository.getLogTag(repository), "onResult: 请求网络数据出错了");
                }
                CategoryRepository.dispatchFailure(repository, ResponseCode.CODE_RESPONSE_NOT_OK, response, callback);
                return;
            }
            if (CategoryRepository.isDebugEnabled(repository)) {
                Log.d(CategoryRepository.getLogTag(repository), "服务器响应列表数据请求，dataResponse.httpStatusCode == 200");
            }
            String jsonString = JsonUtils.bytesToJsonString(response.data);
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject json = new JSONObject(jsonString);
                // getInt and getString throw when "code" or "message" is missing, and a
                // non-numeric code also throws; both cases end in the catch as CODE_UN_KNOW.
                int code = json.getInt("code");
                String message = json.getString("message");
                if (CategoryRepository.isDebugEnabled(repository)) {
                    Log.d(CategoryRepository.getLogTag(repository), "onResult: code:" + code + " message:" + message);
                    Log.d(CategoryRepository.getLogTag(repository), "onResult: strJson:" + jsonString);
                }
                if (code == ResponseCode.CODE_SUCCESS.getCode()) {
                    CategoryResponseValue categoryValue = new CategoryResponseValue();
                    categoryValue.setCode(Integer.valueOf(code));
                    JSONArray dataArray = json.optJSONArray("data");
                    // The raw body is saved only when caching is on and "data" is an array. A
                    // success without data leaves the earlier cache entry in place, and the list
                    // is parsed either way.
                    if (CategoryRepository.isCacheEnabled(repository) && dataArray != null) {
                        StoreCacheHelper.INSTANCE.saveData(repository.getContext(), CategoryRepository.getRequestKey(repository), jsonString);
                        if (CategoryRepository.isDebugEnabled(repository)) {
                            Log.d(CategoryRepository.getLogTag(repository), "=======存缓存===");
                        }
                    }
                    ContentParser parser = CategoryRepository.getParser(repository);
                    // fromNetwork is true here, unlike the false the repository passes when it
                    // parses cached bodies.
                    categoryValue.setList(parser != null ? parser.parse(json, true) : null);
                    callback.onSuccess(categoryValue);
                    // A success is reported as "200" with no response, so no HTTP code or error
                    // message is attached.
                    CategoryRepository.reportResult(repository, "200", null);
                } else {
                    if (CategoryRepository.isDebugEnabled(repository)) {
                        Log.d(CategoryRepository.getLogTag(repository), "==========CODE_FAIL_PAGESIZE_ERROR=====code===" + code);
                    }
                    // Page-size and request errors keep their own codes, and any other non-success
                    // code becomes CODE_RESPONSE_SERVICE_ERROR. No response is passed, so these
                    // reports carry no HTTP code.
                    if (code == ResponseCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                        CategoryRepository.dispatchFailure(repository, ResponseCode.CODE_PAGE_SIZE_ERROR, null, callback);
                    } else if (code == ResponseCode.CODE_REQUEST_ERROR.getCode()) {
                        CategoryRepository.dispatchFailure(repository, ResponseCode.CODE_REQUEST_ERROR, null, callback);
                    } else {
                        CategoryRepository.dispatchFailure(repository, ResponseCode.CODE_RESPONSE_SERVICE_ERROR, null, callback);
                    }
                }
                return;
            }
            if (CategoryRepository.isDebugEnabled(repository)) {
                Log.d(CategoryRepository.getLogTag(repository), "onResult: 请求网络数据出错了");
            }
            // An empty decoded body after a 200 is handled like a bad status, but without the
            // response attached.
            CategoryRepository.dispatchFailure(repository, ResponseCode.CODE_RESPONSE_NOT_OK, null, callback);

        } catch (Exception e) {
            if (CategoryRepository.isDebugEnabled(repository)) {
                Log.d(CategoryRepository.getLogTag(repository), "onResult: ", e);
                Log.d(CategoryRepository.getLogTag(repository), "请求列表数据发生未知错误");
            }
            // Storing the exception text on the response lets report forward it as the error
            // message.
            response.errorMessage = e.toString();
            CategoryRepository.dispatchFailure(repository, ResponseCode.CODE_UN_KNOW, response, callback);
        } finally {
            // Runs after every path inside the try, including the catch, so the listener for this
            // URL is dropped whether the request succeeded or failed.
            DataRequester.getInstance().removeListener(requestUrl);
        }
    }
}
