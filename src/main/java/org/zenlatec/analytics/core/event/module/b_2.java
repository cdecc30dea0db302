package org.zenlatec.analytics.core.event.module;

import android.os.Bundle;

/**
 * Short-named module logger as the app's loggers call it; each call goes to its ModuleEvent.
 */
public class b_2 {
    private final ModuleEvent event;

    public b_2(ModuleEvent event) {
        this.event = event;
    }

    public b_2 a(int eventId, Bundle bundle) {
        event.trackWithBundle(eventId, bundle);
        return this;
    }

    public c_2 a() {
        return new c_2(event.build());
    }

    public void a(String stateName, String fromState, String toState) {
        event.sendStates(stateName, fromState, toState);
    }

    public void a(String stateName, int fromState, int toState) {
        event.sendNumbers(stateName, fromState, toState);
    }

    public void a(String stateName, boolean fromState, boolean toState) {
        event.sendFlags(stateName, fromState, toState);
    }

    public void a(String userId) {
        event.setUserId(userId);
    }

    public static class Builder {
        private final ModuleEvent.Builder builder;

        public Builder(String name) {
            builder = new ModuleEvent.Builder(name);
        }

        public Builder a(boolean autoFlush) {
            builder.setAutoFlush(autoFlush);
            return this;
        }

        public b_2 a() {
            return new b_2(builder.build());
        }
    }
}
