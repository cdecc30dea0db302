package org.galvalor.stark.core;

/**
 * A request waiting on a placement loader (BaseAdLoader.putAd): it gets the loaded ad handle, or
 * the reason none could be had.
 */
public interface CachedAd<T extends AdBase> {

    void onAdLoaded(T ad);

    void onAdFailed(ErrorCode errorCode);
}
