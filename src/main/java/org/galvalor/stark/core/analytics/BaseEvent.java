/*
 * Base of every analytics event here: a numeric id, a name and a Bundle of params, sent through
 * StarkEventsReporter. send runs beforeSend, logEvent and afterSend in that order, so subclasses
 * can add to params first and clean up afterwards.
 */
package org.galvalor.stark.core.analytics;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

import org.galvalor.stark.openapi.StarkEventsReporter;

public class BaseEvent implements Serializable {

    protected int eventId;
    protected String eventName;

    protected Bundle params;

    public BaseEvent(int eventId) {
        // Events built this way carry an empty name.
        this("", eventId);
    }

    public BaseEvent(String eventName, int eventId) {
        this(eventName, eventId, null);
    }

    public BaseEvent(String eventName, int eventId, Bundle bundle) {
        this.eventName = eventName;
        this.eventId = eventId;
        // A null bundle gets a fresh empty one, so params is never null.
        this.params = bundle == null ? new Bundle() : bundle;
    }

    protected void beforeSend() {}

    protected void logEvent(Context context) {
        StarkEventsReporter.logEvent(context, eventId, params);
    }

    protected void afterSend() {}

    public void send(Context context) {
        // Nothing runs, including the hooks, until the reporter is initialized.
        if (!StarkEventsReporter.hasInitReporter()) return;

        beforeSend();

        logEvent(context);

        afterSend();
    }
}
