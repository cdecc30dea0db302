package org.galsatia;

/**
 * Hears the outcome of an asynchronous ZeusRequestLoader.load: the parsed result, or the
 * exception that stopped the request. Implementations name the failure onError or onFailure.
 */
public interface ZeusCallback<T> {

    void onSuccess(CloudResult<T> result);

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }
}
