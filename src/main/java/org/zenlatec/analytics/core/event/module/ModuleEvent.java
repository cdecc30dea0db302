/*
 * Module-level event whose factories always use AUTO flush with auto-flush on. It dispatches
 * through BaseEvent with priority 0, can derive a DurationEvent from its current settings, and
 * hands user ids to CountEventTask on defaultExecutor.
 */
package org.zenlatec.analytics.core.event.module;

import static analytics.dispatch.ExecutorPool.defaultExecutor;

import android.os.Bundle;
import android.text.TextUtils;

import org.zenlatec.analytics.AlexAnalytics;

/**
 * 事件模块类型
 */
public class ModuleEvent extends StateEvent implements EventMarker {

    /**
     * internal
     *
     * @param moduleName    module name
     * @param flushBehavior event flush behavior
     * @param sessionScoped event is exit between session
     * @param autoFlush     event is auto flush
     */

    private ModuleEvent(String moduleName, int flushBehavior, boolean sessionScoped, boolean autoFlush) {
        super(moduleName, flushBehavior, sessionScoped, autoFlush);
    }

    private static ModuleEvent create(String moduleName, boolean sessionScoped, boolean autoFlush) {
        // Null or empty names are rejected with IllegalArgumentException; every factory and
        // Builder.build goes through this method.
        if (TextUtils.isEmpty(moduleName))
            throw new IllegalArgumentException("module name can not be empty");
        return new ModuleEvent(moduleName, AlexAnalytics.FlushBehavior.AUTO.ordinal(), sessionScoped, autoFlush);
    }

    public static ModuleEvent newDefault() {
        return create("default", false, true);
    }

    public static ModuleEvent forModule(String moduleName) {
        return create(moduleName, false, true);
    }


    public ModuleEvent track(int trackEventId) {
        dispatch(trackEventId, null, 0);
        return this;
    }


    public DurationEvent build() {
        // The new DurationEvent copies the name, flush behavior, session scope and auto-flush as
        // they are now; later changes to either object are not shared.
        return new DurationEvent(name, flushBehavior, sessionScoped, autoFlush);
    }

    public ModuleEvent trackWithBundle(int trackEventId, Bundle bundle) {
        dispatch(trackEventId, bundle, 0);
        return this;
    }

    /**
     * 设置用户标识
     *
     * @param userId 用户标识
     */
    public void setUserId(String userId) {
        // Runs asynchronously, so the user id reaches the service after this returns.
        defaultExecutor.execute(new CountEventTask(ModuleEvent.this, userId));
    }


    public static class Builder {
        private String name = "default";

        private boolean sessionScoped = false;

        public Builder(String name) {
            this.name = name;
        }


        public Builder setAutoFlush(boolean autoFlush) {
            this.sessionScoped = autoFlush;
            return this;
        }

        public ModuleEvent build() {
            // Goes through create, so an empty name throws here.
            return ModuleEvent.create(name, sessionScoped, true);
        }

    }


}
