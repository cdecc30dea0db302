// Stand-in for the Smaato SOMA SDK (com.smaato.soma.ErrorCode): why a request got no ad.
package com.smaato.soma;

public enum ErrorCode {
    NO_ERROR, UNKNOWN_PUBLISHER_OR_ADSPACE_ID, NO_CONNECTION_ERROR, NO_AD_AVAILABLE
}
