/*
 * Reports the result of one ad load: either the loaded ad, or a failure without details.
 */
package org.galvalor.splash.sdk.a.callback;

public interface LoadCallback<T> {
    void onSuccess(T ad);
    void onFailed();
}
