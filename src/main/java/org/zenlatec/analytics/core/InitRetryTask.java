package org.zenlatec.analytics.core;

import android.app.Application;

import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.AnalyticsModule;

/**
 * Retries initCore once the delay has passed.
 */
final class InitRetryTask implements Continuation<Void, Void> {
    private final Application application;
    private final Class<? extends AnalyticsModule> moduleClass;

    InitRetryTask(Application application, Class<? extends AnalyticsModule> moduleClass) {
        this.application = application;
        this.moduleClass = moduleClass;
    }

    @Override
    public Void then(Task<Void> task) {
        AnalyticsCore.initCore(application, moduleClass);
        return null;
    }
}
