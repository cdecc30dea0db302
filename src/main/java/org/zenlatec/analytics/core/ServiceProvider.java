package org.zenlatec.analytics.core;

import android.content.Context;

import org.bridevo.coreservice.CoreServiceLoader;

/**
 * Creates the analytics service of this process.
 */
final class ServiceProvider implements CoreServiceLoader.ServiceFactory {
    @Override
    public Object create(Context context) {
        return new AnalyticsServiceImpl(context);
    }
}
