/*
 * Generic callback for one load: a result, or an exception with a message.
 */
package org.galvalor.stark.openapi;

public interface LoadCallback<T> {
    void onSuccess(T t);

    void onError(Exception e, String message);
}
