/*
 * Runnable that forwards a config's ordinal and a code to the service's sendState on an executor
 * thread; a missing service, RemoteException or SecurityException drops the update without notice.
 */
package org.zenlatec.analytics.core;

import android.os.RemoteException;

import org.zenlatec.analytics.AnalyticsConfig;

/**
 * 发送 状态
 */
final class StateSendTask implements Runnable {
    private final AnalyticsConfig config;
    private final int code;

    StateSendTask(final AnalyticsConfig config, final int code) {
        this.config = config;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(AnalyticsCore.getContext());
            if (service != null) {
                service.sendState(config.ordinal(), code);
            }
        } catch (final RemoteException | SecurityException ignore) {
        }
    }
}
