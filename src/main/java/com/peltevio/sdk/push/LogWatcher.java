package com.peltevio.sdk.push;

import android.os.Bundle;

/**
 * Hears the push SDK's own events.
 */
public interface LogWatcher {
    void log(int eventId, Bundle bundle);
}
