package org.zenlatec.analytics.core.event.module;

import android.os.Bundle;

/**
 * Short-named duration logger as the app's loggers call it; each call goes to its DurationEvent.
 */
public class c_2 {
    private final DurationEvent event;

    c_2(DurationEvent event) {
        this.event = event;
    }

    public c_2 a() {
        event.enable();
        return this;
    }

    public c_2 a(int eventId, Bundle bundle) {
        event.trackWithBundle(eventId, bundle);
        return this;
    }
}
