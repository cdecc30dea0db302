// Stand-in for the company's device library org.device.core (util.EnvironmentChecker): checks that
// a request runs inside a usable app environment before its body is built.
package org.device.core.util;

import android.content.Context;
import android.text.TextUtils;

public class EnvironmentChecker {
    private final Context context;

    public EnvironmentChecker(Context context) {
        this.context = context;
    }

    /** Throws when there is no context or the app's package and files can't be read. */
    public void check() {
        if (context == null) {
            throw new IllegalStateException("no context");
        }
        if (TextUtils.isEmpty(context.getPackageName()) || context.getApplicationInfo() == null) {
            throw new IllegalStateException("no application info");
        }
    }
}
