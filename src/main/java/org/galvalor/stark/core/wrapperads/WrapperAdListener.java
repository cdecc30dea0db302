package org.galvalor.stark.core.wrapperads;

import org.galvalor.stark.core.ErrorCode;

/**
 * Hears one ad source load of a load worker: the ad, wrapped for the cache pools, or the error.
 */
public interface WrapperAdListener {

    void onAdLoaded(AdWrapper adWrapper);

    void onAdFailed(ErrorCode errorCode);
}
