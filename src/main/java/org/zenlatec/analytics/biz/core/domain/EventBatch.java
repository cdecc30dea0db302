package org.zenlatec.analytics.biz.core.domain;

import java.util.ArrayList;
import java.util.List;

import app.upload3.EventPacket;

/**
 * Log lines of one key, sent together as one packet of that key (the log uploader).
 */
public class EventBatch implements EventInfo {
    private List<AppEvent> events = new ArrayList<>();
    private String key;
    private int count;

    public List<AppEvent> getEvents() {
        return events;
    }

    public void setEvents(List<AppEvent> events) {
        this.events = events;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getModuleName() {
        return key;
    }

    @Override
    public byte[] getPayload() {
        return new EventPacket(key, events).encode();
    }
}
