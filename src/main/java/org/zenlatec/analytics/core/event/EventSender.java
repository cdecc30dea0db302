/*
 * Base for senders that push a named string property to the service on defaultExecutor through
 * StringPropertyTask.
 */
package org.zenlatec.analytics.core.event;

import static analytics.dispatch.ExecutorPool.defaultExecutor;

import android.text.TextUtils;

/**
 * 负责发送事件
 */
public class EventSender {
    protected final void sendString(String name, String value) {
        // A null or empty name or value is ignored and nothing is queued.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }
        defaultExecutor.execute(new StringPropertyTask(EventSender.this, value, name));
    }
}
