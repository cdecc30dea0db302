/*
 * Tells callers which Activity class hosts the browser: ActivityBrowserImp.
 */
package org.ellalor.activity;

import android.app.Activity;

public class BrowserActivityProvider {
    public static Class<? extends Activity> getBrowserActivityClass() {
        return ActivityBrowserImp.class;
    }
}
