/*
 * Wraps the default greenrobot EventBus. Events travel as EventCenter objects that carry an int
 * code and an optional typed payload. Subscribers mark themselves with the empty IEventReceiver
 * interface and register through the helpers here.
 */
package com.fennomex.camera.lite.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public EventBusUtils() {
    }

    /**
     * The isRegistered check is needed because EventBus throws when the same subscriber is
     * registered twice.
     */
    public static void register(EventBusUtils.IEventReceiver receiver) {
        if (!EventBus.getDefault().isRegistered(receiver)) {
            EventBus.getDefault().register(receiver);
        }

    }

    public static void unregister(EventBusUtils.IEventReceiver receiver) {
        EventBus.getDefault().unregister(receiver);
    }

    public static <T> void post(EventBusUtils.EventCenter<T> eventCenter) {
        EventBus.getDefault().post(eventCenter);
    }

    /**
     * A receiver tells events apart by code. The one-argument constructor leaves data null, so
     * getData must be null-checked for such events.
     */
    public static class EventCenter<T> {
        private int code;
        private T data;

        public EventCenter(int code) {
            this(code, null);
        }

        public T getData() {
            return this.data;
        }

        public int getCode() {
            return this.code;
        }

        public EventCenter(int code, T data) {
            this.code = code;
            this.data = data;
        }
    }

    public interface IEventReceiver {
    }
}
