/*
 * Event that attaches a parsed duration to each bundle it sends and chooses between the queued and
 * the direct dispatch path. Setters return this for chaining. trackWithBundle adds the duration,
 * then calls dispatch, or dispatchDirect once enable() has switched on explicit mode.
 */
package org.zenlatec.analytics.core.event.module;

import android.os.Bundle;

import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.util.EventUtils;

public final class DurationEvent extends StateEvent implements EventMarker {

    // 是否在手动模式
    private boolean explicit = false;

    private int priority = 0;

    /**
     * -1 marks no duration; only values of 0 or more are ever stored.
     */
    private long durationMs = -1L;

    public DurationEvent(String name, int flushBehavior, boolean sessionScoped, boolean autoFlush) {
        super(name, flushBehavior, sessionScoped, autoFlush);
    }


    public DurationEvent enable() {
        if (!explicit) {
            explicit = true;
        }
        return this;
    }


    public DurationEvent setExplicitFlush() {
        // Only AUTO is changed, to EXPLICIT_ONLY; any other behavior is kept.
        if (flushBehavior == AlexAnalytics.FlushBehavior.AUTO.ordinal()) {
            flushBehavior =
                    AlexAnalytics.FlushBehavior.EXPLICIT_ONLY.ordinal();
        }
        return this;
    }


    public DurationEvent setDurationText(String text) {
        final long dur = EventUtils.getDuration(text);
        // A negative result from getDuration leaves the previous duration in place.
        if (dur >= 0) {
            durationMs = dur;
        }
        return this;
    }


    public DurationEvent setTag(String tag) {
        EventUtils.mark(tag);
        return this;
    }

    /**
     * A passed bundle is changed in place, so the caller's own bundle gains duration_l as well.
     */
    private Bundle withDuration(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        long dur = durationMs;
        if (dur >= 0) {
            bundle.putLong("duration_l", dur);
        }
        return bundle;
    }


    public DurationEvent track(int eventId) {
        return trackWithBundle(eventId, null);
    }

    public DurationEvent trackWithBundle(int eventId, Bundle bundle) {
        bundle = withDuration(bundle);
        if (!explicit) {
            dispatch(eventId, bundle, priority);
        } else {
            dispatchDirect(eventId, bundle, priority);
        }
        return this;
    }


}
