/*
 * Supplies the activity class that AccountERActivity.launch starts.
 */
package org.ellalor.account.core.ui;

import android.app.Activity;

public class ActivityRouter {

    public static Class<? extends Activity> getActivityClass() {
        return AccountERActivity.class;
    }
}
