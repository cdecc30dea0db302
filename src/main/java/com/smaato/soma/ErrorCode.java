// Stand-in for the Smaato SOMA SDK (com.smaato.soma.ErrorCode): why a request got no ad.
package com.smaato.soma;

public enum ErrorCode {
    NO_ERROR("no error"), UNKNOWN_PUBLISHER_OR_ADSPACE_ID("unknown publisher or ad space id"),
    NO_CONNECTION_ERROR("no connection"), NO_AD_AVAILABLE("no ad available"), GENERAL_ERROR("general error");

    private final String description;

    ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
