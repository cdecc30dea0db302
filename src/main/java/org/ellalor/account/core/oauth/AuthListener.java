/*
 * Callbacks through which an authorization helper reports progress, a token, or an error.
 */
package org.ellalor.account.core.oauth;

public interface AuthListener {

    void onProgress(int step);

    void onSuccess(int type, String token);

    void onError(int errorCode, String message);
}
