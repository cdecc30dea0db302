// Stand-in for the Flurry SDK (com.flurry.android.FlurryAgent): started once with an API key through its builder; ads
// fetch only after that.
package com.flurry.android;

import android.content.Context;
import android.text.TextUtils;

public final class FlurryAgent {
    private static volatile String apiKey;

    public static boolean isSessionActive() {
        return apiKey != null;
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean captureUncaughtExceptions;
        private long continueSessionMillis;
        private int logLevel;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            continueSessionMillis = millis;
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public void build(Context context, String key) {
            if (context != null && !TextUtils.isEmpty(key)) {
                apiKey = key;
            }
        }
    }
}
