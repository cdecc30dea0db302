package org.zenlatec.analytics.core;

import org.bridevo.coreservice.CoreServiceLoader;

/**
 * When the analytics service comes up after initialize gave up, initialization runs again.
 */
final class ServiceStatusCallback implements CoreServiceLoader.StatusCallback {
    @Override
    public void onServiceReady(String name) {
        if ("xAlex".equals(name)) {
            AnalyticsCore.resumeInit();
        }
    }
}
