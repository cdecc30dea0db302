/*
 * Runnable that delivers one bundle to the analytics service on an executor thread, dropping it
 * silently if the service is absent or the call throws RemoteException or SecurityException.
 */
package org.zenlatec.analytics.core;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * 发送 bundle
 */
final class BundleSendTask implements Runnable {
    final Bundle bundle;


    BundleSendTask(final Bundle bundle) {
        this.bundle = bundle;

    }

    @Override
    public void run() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(AnalyticsCore.getContext());
            if (service != null) {
                service.sendBundle(bundle);
            }
        } catch (final RemoteException | SecurityException ignore) {
        }
    }
}
