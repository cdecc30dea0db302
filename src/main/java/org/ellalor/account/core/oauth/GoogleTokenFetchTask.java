/*
 * Callable run by bolts on a background thread to obtain a Google token for
 * GoogleAuthHelper.requestToken. It fetches a token, removes it from GoogleAuthUtil's cache, and
 * fetches a second time, returning that second value. On failure it reports to the helper's
 * listener and yields null, which becomes the task result.
 */
package org.ellalor.account.core.oauth;

import android.content.Context;

import java.util.concurrent.Callable;

import org.ellalor.account.core.util.ReflectionHelper;

class GoogleTokenFetchTask implements Callable {

    final GoogleAuthHelper authHelper;

    GoogleTokenFetchTask(GoogleAuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public Object call() throws Exception {
        // The returned String becomes the task result read by the success handler.
        return fetchToken();
    }

    public String fetchToken() throws Exception {
        try {
            String token = authHelper.fetchToken();
            // A null first token means fetchToken already reported the failure, so the method
            // returns null without clearing or refetching.
            if (token != null) {
                // drop the cached token so that a fresh one is fetched
                try {
                    // A failure to clear is ignored and the second fetch still runs.
                    ReflectionHelper.invokeStatic("com.google.android.gms.auth.GoogleAuthUtil", "clearToken",
                            new Class[]{Context.class, String.class}, new Object[]{authHelper.host.getContext(), token});
                } catch (Exception e) {
                    // ignore
                }

                return authHelper.fetchToken();
            }
        } catch (Exception e) {
            // Errors map as elsewhere: -103 when a Play Services class is missing, -102 otherwise.
            if (authHelper.listener != null) {
                if (e instanceof ClassNotFoundException) {
                    authHelper.listener.onError(-103, "missing google lib");
                } else {
                    authHelper.listener.onError(-102, "INVALID_AUDIENCE");
                }
            }
        }
        return null;
    }
}
