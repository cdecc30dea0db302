package org.zenlatec.analytics.biz.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.storage.EventStorage;
import app.upload.BaseUploadStrategy;

/**
 * An event (or a module's page) handed to the dispatcher with the upload strategy chosen for it.
 * The session key is the event's module: a bundle trigger loads and uploads that module's events.
 */
public class UploadRequest implements Parcelable {
    private final AppEvent event;
    private final String sessionKey;
    private final BaseUploadStrategy strategy;

    private UploadRequest(AppEvent event, String sessionKey, BaseUploadStrategy strategy) {
        this.event = event;
        this.sessionKey = sessionKey;
        this.strategy = strategy;
    }

    public static UploadRequest create(AppEvent event, String moduleName, BaseUploadStrategy strategy) {
        return new UploadRequest(event, moduleName, strategy);
    }

    public AppEvent getEvent() {
        return event;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /** An urgent request (a strategy that uploads at once) is flushed ahead of the others. */
    public boolean isUrgent() {
        return strategy != null && !strategy.isEnabled();
    }

    /** A strategy that retries waits for the upload interval before its bundle trigger runs. */
    public boolean isDelayed() {
        return strategy != null && strategy.isRetryEnabled();
    }

    /** How long the dispatcher waits before flushing, by the number of events already pending. */
    public long getDelay(int pendingCount) {
        return strategy == null ? 0 : strategy.getRetryIntervalMillis(pendingCount);
    }

    public List<AppEvent> loadEvents(EventStorage storage, String key) {
        return strategy.loadEvents(storage, key);
    }

    public int decideUpload(List<AppEvent> events, long intervalMillis, int retryCount, EventStorage storage) {
        return strategy == null ? 0 : strategy.decideUpload(events, intervalMillis, retryCount, storage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Requests stay in this process; a parcel carries the key only. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionKey);
    }

    public static final Creator<UploadRequest> CREATOR = new Creator<UploadRequest>() {
        @Override
        public UploadRequest createFromParcel(Parcel in) {
            return new UploadRequest(null, in.readString(), null);
        }

        @Override
        public UploadRequest[] newArray(int size) {
            return new UploadRequest[size];
        }
    };
}
