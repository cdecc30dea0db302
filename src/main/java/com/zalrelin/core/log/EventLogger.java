package com.zalrelin.core.log;

import android.os.Bundle;

import com.zalrelin.core.FantasyCore;

/** Lifecycle events of a guide host, handed to the app's FantasyCore.Builder.logEvent. */
public final class EventLogger {
    /** Event id of guide lifecycle events. */
    public static final int EVENT_GUIDE_LIFECYCLE = 1001;

    private EventLogger() {
    }

    public static void log(String activityName, String guideType, String action) {
        FantasyCore.Builder builder = FantasyCore.getInstance().getBuilder();
        if (builder == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("activity", activityName);
        bundle.putString("type", guideType);
        bundle.putString("action", action);
        builder.logEvent(EVENT_GUIDE_LIFECYCLE, bundle);
    }
}
