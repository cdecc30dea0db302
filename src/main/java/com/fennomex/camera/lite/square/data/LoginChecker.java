/*
 * A single question: is an account session active for the given context.
 */
package com.fennomex.camera.lite.square.data;

import android.content.Context;

public interface LoginChecker {
    boolean isLoggedIn(Context context);
}
