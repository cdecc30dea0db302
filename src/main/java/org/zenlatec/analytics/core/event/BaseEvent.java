/*
 * Base for events that carry a module name, flush behavior, session scope and auto-flush flag, and
 * that route each dispatch to one of two background tasks. dispatch picks the direct path when the
 * module asks for it and the id is not in EventFilter.bypassIds; otherwise it queues
 * EventDispatchTask. dispatchDirect always queues EventRetryTask.
 */
package org.zenlatec.analytics.core.event;

import static analytics.dispatch.ExecutorPool.defaultExecutor;

import android.annotation.SuppressLint;
import android.os.Bundle;

import analytics.filter.EventFilter;

import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * 事件基类
 */

@SuppressLint("LongLogTag")
public class BaseEvent {


    protected String name = "default";


    protected int flushBehavior = AlexAnalytics.FlushBehavior.AUTO.ordinal();

    protected boolean sessionScoped = false;

    protected boolean autoFlush = true;


    /**
     * internal
     * @param moduleName event moduleName
     * @param flushBehavior event flush behavior
     * @param sessionScoped event is exit between session
     * @param autoFlush event is auto flush
     */
    public BaseEvent(String moduleName,
              int flushBehavior,
              boolean sessionScoped,
              boolean autoFlush) {
        this.name = moduleName;
        this.flushBehavior = flushBehavior;
        this.sessionScoped = sessionScoped;
        this.autoFlush = autoFlush;
    }

    protected final void dispatch(int eventId, Bundle bundle, int priority) {
        // Returns silently before a context exists or before a module class is set.
        if (AnalyticsCore.getContext() == null || AnalyticsCore.hasNoModule())
            return;

        if (AnalyticsCore.createModule().isDirectDispatch() &&
                !EventFilter.bypassIds.contains(eventId)) {
            dispatchDirect(eventId, bundle, priority);
        } else {
            // The bundle is cloned and the time taken here, on the caller's thread. Later changes
            // to the caller's bundle therefore do not reach the queued task, and the timestamp
            // records the call rather than the run.
            bundle = (bundle != null) ? (Bundle) bundle.clone() : null;
            long now = System.currentTimeMillis();
            defaultExecutor.execute(new EventDispatchTask(BaseEvent.this, eventId, bundle, priority, now));
        }
    }

    protected final void dispatchDirect(int eventId, Bundle bundle, int priority) {
        if (AnalyticsCore.getContext() == null || AnalyticsCore.hasNoModule())
            return;

        // Same cloning and timestamping as in dispatch.
        bundle = (bundle != null) ? (Bundle) bundle.clone() : null;
        long now = System.currentTimeMillis();
        defaultExecutor.execute(new EventRetryTask(BaseEvent.this, eventId, bundle, priority, now));

    }


}
