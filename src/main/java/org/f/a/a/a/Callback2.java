/*
 * Listener told when a request starts, succeeds with parsed data, fails with a code and message,
 * and finishes.
 */
package org.f.a.a.a;

public interface Callback2<T> {
    void onStart();

    void onSuccess(T data);

    void onFailure(int errorCode, String message);

    void onFinish();
}
