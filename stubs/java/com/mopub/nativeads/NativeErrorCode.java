// Stand-in for the MoPub SDK (com.mopub.nativeads.NativeErrorCode): why a native request failed.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL, NETWORK_INVALID_STATE, INVALID_REQUEST_URL
}
