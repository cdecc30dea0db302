package com.zalrelin.core.event;

import android.os.Bundle;

import com.zalrelin.core.FantasyCore;

/** Page and action events of the guide screens, handed to the app's FantasyCore.Builder.logEvent. */
public final class EventLogger {
    public static final int EVENT_ACTION = 1002;
    public static final int EVENT_PAGE_SHOW = 1003;

    private EventLogger() {
    }

    private static void send(int id, String page, String action, String value) {
        FantasyCore.Builder builder = FantasyCore.getInstance().getBuilder();
        if (builder == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        if (action != null) {
            bundle.putString("action", action);
        }
        if (value != null) {
            bundle.putString("value", value);
        }
        builder.logEvent(id, bundle);
    }

    public static void logEvent(String page, String action) {
        send(EVENT_ACTION, page, action, null);
    }

    public static void logEvent(String page, String action, String value) {
        send(EVENT_ACTION, page, action, value);
    }

    public static void logPageEvent(String page, String action) {
        send(EVENT_ACTION, page, action, null);
    }

    public static void logPageShow(String page) {
        send(EVENT_PAGE_SHOW, page, null, null);
    }
}
