package org.galvalor.stark.core;

/**
 * Listener an adapter (BaseCustomNetWork) reports one source load to; the success method is
 * declared by each ad kind's own listener, T being the loaded ad.
 */
public interface AdLoadCallback<T> {

    void onAdFailed(ErrorCode errorCode);
}
