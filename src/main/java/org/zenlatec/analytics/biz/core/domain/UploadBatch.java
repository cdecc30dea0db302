package org.zenlatec.analytics.biz.core.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The events a trigger's query picked for one upload, split into primary events and those logged
 * with secondary properties; type 1 sends the primary ones.
 */
public class UploadBatch {
    private final String sessionKey;
    private final List<AppEvent> primaryEvents = new ArrayList<>();
    private final List<AppEvent> secondaryEvents = new ArrayList<>();

    public UploadBatch(String sessionKey, List<AppEvent> events) {
        this.sessionKey = sessionKey;
        for (AppEvent event : events) {
            if (event.isSecondaryProperties()) {
                secondaryEvents.add(event);
            } else {
                primaryEvents.add(event);
            }
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getType() {
        return primaryEvents.isEmpty() && !secondaryEvents.isEmpty() ? 2 : 1;
    }

    public List<AppEvent> getPrimaryEvents() {
        return primaryEvents;
    }

    public List<AppEvent> getSecondaryEvents() {
        return secondaryEvents;
    }

    /** The events this batch sends. */
    public int getEventCount() {
        return getType() == 1 ? primaryEvents.size() : secondaryEvents.size();
    }
}
