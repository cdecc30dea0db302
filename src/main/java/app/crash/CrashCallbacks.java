/*
 * Passes an event code and its extras to the upload policy listener from the config, and does
 * nothing when the config or listener is null.
 */
package app.crash;

import android.os.Bundle;

import app.crash.config.CrashConfig;
import org.zalronor.crash.CrashLogListener;

public class CrashCallbacks {
    static void notifyCallback(CrashConfig cfg, int initUpload, Bundle extras) {
        if (cfg != null) {
            CrashLogListener uploadPolicy = cfg.getUploadPolicy();
            if (uploadPolicy != null) {
                uploadPolicy.onLogEvent(initUpload, "hera_crash", extras);
            }
        }
    }
}
