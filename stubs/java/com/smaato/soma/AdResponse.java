// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdResponse): the answer to one ad request.
package com.smaato.soma;

import com.smaato.soma.response.status.ResponseStatus;

public class AdResponse {
    private final String requestId;
    private final ResponseStatus status;
    private final ErrorCode errorCode;
    private final AdType adType;

    public AdResponse(String requestId, ResponseStatus status, ErrorCode errorCode, AdType adType) {
        this.requestId = requestId;
        this.status = status;
        this.errorCode = errorCode;
        this.adType = adType;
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
}
