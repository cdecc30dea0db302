// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdResponse): the answer to one ad request.
package com.smaato.soma;

import com.smaato.soma.nativead.NativeAdData;
import com.smaato.soma.response.status.ResponseStatus;

public class AdResponse {
    private final String requestId;
    private final ResponseStatus status;
    private final ErrorCode errorCode;
    private final AdType adType;
    private final NativeAdData nativeAdData;
    private final String clickUrl;

    public AdResponse(String requestId, ResponseStatus status, ErrorCode errorCode, AdType adType) {
        this(requestId, status, errorCode, adType, null, null);
    }

    public AdResponse(String requestId, ResponseStatus status, ErrorCode errorCode, AdType adType, NativeAdData nativeAdData, String clickUrl) {
        this.requestId = requestId;
        this.status = status;
        this.errorCode = errorCode;
        this.adType = adType;
        this.nativeAdData = nativeAdData;
        this.clickUrl = clickUrl;
    }

    public String getRequestId() {
        return requestId;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public AdType getAdType() {
        return adType;
    }

    public NativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
