/*
 * Returns the fixed Android component classes used for crash uploads: the upload activity, the
 * details activity and the background service. Each getter returns the same class literal on every
 * call.
 */
package app.crash.components;

import android.app.Activity;
import android.app.Service;

import org.zalronor.crash.upload.HeraCrashDetailsActivity;
import org.zalronor.crash.upload.HeraCrashService;
import org.zalronor.crash.upload.HeraCrashUploadActivity;

public class CrashComponents {
    public static Class<? extends Activity> getUploadActivityClass() {
        return HeraCrashUploadActivity.class;
    }

    public static Class<? extends Activity> getDetailsActivityClass() {
        return HeraCrashDetailsActivity.class;
    }

    public static Class<? extends Service> getServiceClass() {
        return HeraCrashService.class;
    }
}
