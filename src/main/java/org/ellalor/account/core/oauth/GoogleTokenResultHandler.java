package org.ellalor.account.core.oauth;

import bolts.Continuation;
import bolts.Task;

/**
 * Takes the background token fetch's result on the UI thread. A null token was already reported
 * by the fetch; a token completes the authorization.
 */
class GoogleTokenResultHandler implements Continuation<Object, Object> {
    final GoogleAuthHelper authHelper;

    GoogleTokenResultHandler(GoogleAuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        String token = (String) task.getResult();
        if (token != null && authHelper.listener != null) {
            authHelper.listener.onSuccess(2, token);
        }
        return null;
    }
}
