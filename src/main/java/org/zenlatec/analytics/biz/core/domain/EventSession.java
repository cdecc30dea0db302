package org.zenlatec.analytics.biz.core.domain;

/**
 * A stored upload: the events (or log batch) put aside under one timestamp until the server has
 * taken them. The triggers send it by module name, request count and address mode; the log
 * uploader by key, user id and limit.
 */
public class EventSession {
    private final long timestamp;
    private final String sessionKey;
    private final String moduleName;
    private final int requestCount;
    private final int urlMode;

    public EventSession(long timestamp, String sessionKey, String moduleName, int requestCount, int urlMode) {
        this.timestamp = timestamp;
        this.sessionKey = sessionKey;
        this.moduleName = moduleName;
        this.requestCount = requestCount;
        this.urlMode = urlMode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getId() {
        return timestamp;
    }

    /** The key its events are stored under. */
    public String getSessionKey() {
        return sessionKey;
    }

    public String getKey() {
        return sessionKey;
    }

    /** Tells one stored upload from another (the callbacks chain only to a different one). */
    public String getSessionId() {
        return String.valueOf(timestamp);
    }

    public String getUserId() {
        return String.valueOf(timestamp);
    }

    public String getModuleName() {
        return moduleName;
    }

    /** How often this upload has been sent already. */
    public int getRequestCount() {
        return requestCount;
    }

    public int getLimit() {
        return requestCount;
    }

    /** 0 sends to the upload address, 1 to the backup address (after a failed send). */
    public int getUrlMode() {
        return urlMode;
    }
}
