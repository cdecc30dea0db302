/*
 * Runs a paged keyword search and turns the reply into a ResponseValue. run checks the network,
 * builds the request string from page number, page size and keywords, and sends it to the search
 * path with a SearchListener. The listener passes a 200 reply back through onDataResponse to
 * parseResponse. parseResponse decodes the body, checks the status code, reads the paging fields
 * from "data" and asks the set ContentParser for the items. A reply ends either in onSuccess with
 * a non-empty list or in onError with a ResponseCode.
 */
package com.fennomex.camera.lite.store.topic.callback;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.globalprop.UnsplashPaths;
import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreRequestClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.interlaken.common.net.NetworkUtils;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;

public final class SearchUseCase extends UseCase<SearchUseCase.RequestValues, SearchUseCase.ResponseValue> {
    private final Context context;
    public static final SearchUseCase.Companion companion = new SearchUseCase.Companion((DefaultConstructorMarker)null);

    @Override
    public void run(SearchUseCase.RequestValues requestValues) {
        // The network check comes first, so CODE_NO_NETWORK is reported even for a null request. A
        // null request on a live network reports nothing.
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            this.getCaseCallback().onError(ResponseCode.CODE_NO_NETWORK);
        } else if (requestValues != null) {
            String startWith;
            // The request string is kept in a Ref.ObjectRef holder, which is also handed to
            // SearchListener.
            Ref.ObjectRef s = new Ref.ObjectRef();
            s.element = (String) null;

            try {
                s.element = StoreRequestBuilder.instance.buildSearchRequest(requestValues.getPageNo(), requestValues.getPageSize(), requestValues.getKeyWords());
            } catch (Exception e) {
                // a request that could not be built is reported just below
            }
            // A builder exception leaves the string null. Both a failed build and an empty result
            // therefore report CODE_REQUEST_ERROR, and nothing is sent.
            if (TextUtils.isEmpty((String) s.element)) {
                this.getCaseCallback().onError(ResponseCode.CODE_REQUEST_ERROR);
                return;
            }
            startWith = UnsplashPaths.INSTANCE.getSearchPath();
            if ((String) s.element != null) {
                StoreRequestClient.companion.getInstance().sendRequest(startWith, (String) s.element, (DataRequester.Listener) (new SearchListener(startWith, s, this, requestValues)), 1);
            }
        }
    }

    /**
     * Decodes the body as UTF-8 JSON and treats only "code" equal to 1 as success. JSON errors are
     * reported to the callback as CODE_UN_KNOW.
     */
    private final void parseResponse(DataRequester.DataResponse dataResponse) {
        try {
            String dataStr;
            // A body with no data bytes becomes a null string and is reported as CODE_UN_KNOW just
            // below.
            if (dataResponse.data == null) {
                dataStr = null;
            } else {
                byte[] rawBytes = dataResponse.data;
                Intrinsics.checkExpressionValueIsNotNull(rawBytes, "dataResponse.dataRawBytes");
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(\"UTF-8\")");
                dataStr = new String(rawBytes, charset);
            }

            if (TextUtils.isEmpty(dataStr)) {
                this.getCaseCallback().onError(ResponseCode.CODE_UN_KNOW);
                return;
            }

            JSONObject response = new JSONObject(dataStr);
            int stateCode = response.getInt("code");
            // getString throws when "message" is missing, so such a reply ends in CODE_UN_KNOW
            // even when code is 1.
            String message = response.getString("message");
            if (stateCode != 1) {
                this.getCaseCallback().onError(ResponseCode.CODE_UN_KNOW);
                return;
            }

            // A reply with code 1 but no "data" object reports CODE_DATA_NULL, not CODE_UN_KNOW.
            JSONObject dataObject = response.optJSONObject("data");
            if (dataObject == null) {
                this.getCaseCallback().onError(ResponseCode.CODE_DATA_NULL);
                return;
            }

            // optInt yields 0 for a missing field, so absent paging values arrive as 0 rather than
            // failing.
            int pageSize = dataObject.optInt("pageSize");
            int totalCount = dataObject.optInt("totalCount");
            int currentPageNo = dataObject.optInt("currentPageNo");

            List parseResult = null;
            ContentParser contentParser = this.getParser();
            // The parser gets the whole response object, not dataObject. Example:
            // {"code":1,"message":"ok","data":{"pageSize":20,"totalCount":45,"currentPageNo":2}}
            // with a parser returning 20 items yields ResponseValue(20, 45, 2, items). A missing
            // parser, or a null or empty list, falls through to CODE_DATA_NULL.
            if (contentParser != null && (parseResult = contentParser.parse(response, true)) != null && !parseResult.isEmpty()) {
                this.getCaseCallback().onSuccess(new ResponseValue(pageSize, totalCount, currentPageNo, parseResult));
                return;
            }

            this.getCaseCallback().onError(ResponseCode.CODE_DATA_NULL);
        } catch (Throwable throwable) {
            // The failure is reported to the callback rather than rethrown.
            this.getCaseCallback().onError(ResponseCode.CODE_UN_KNOW);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public SearchUseCase(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        this.context = context;
    }

    /**
     * Static bridge that lets SearchListener reach the private parseResponse.
     */
    public static final void onDataResponse(SearchUseCase useCase, DataRequester.DataResponse dataResponse) {
        useCase.parseResponse(dataResponse);
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final int pageSize;
        private final int totalCount;
        private final int currentPageNo;
        private final List<?> searchContentList;

        public final int getCurrentPageNo() {
            return this.currentPageNo;
        }

        public final int getPageSize() {
            return this.pageSize;
        }

        public final List<?> getSearchContentList() {
            return this.searchContentList;
        }

        /**
         * parseResponse builds this only with a non-empty list, and the check rejects a null list.
         */
        public ResponseValue(int pageSize, int totalCount, int currentPageNo, List<?> searchContentList) {
            Intrinsics.checkParameterIsNotNull(searchContentList, "searchContentList");
            this.pageSize = pageSize;
            this.totalCount = totalCount;
            this.currentPageNo = currentPageNo;
            this.searchContentList = searchContentList;
        }

        public final int getTotalCount() {
            return this.totalCount;
        }
    }

    public static final class RequestValues implements UseCase.RequestValue {
        private final int pageNo;
        private final int pageSize;
        private final String keyWords;

        public final int getPageNo() {
            return this.pageNo;
        }

        public final String getKeyWords() {
            return this.keyWords;
        }

        public final int getPageSize() {
            return this.pageSize;
        }

        /**
         * keyWords must be non-null. Page number and size are passed to the request builder as
         * given.
         */
        public RequestValues(int pageNo, int pageSize, String keyWords) {
            Intrinsics.checkParameterIsNotNull(keyWords, "keyWords");
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.keyWords = keyWords;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
