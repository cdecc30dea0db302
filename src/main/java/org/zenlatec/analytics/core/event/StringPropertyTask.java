/*
 * Runnable that sets one string property on the service from an executor thread, refusing overlong
 * values.
 */
package org.zenlatec.analytics.core.event;

import android.os.RemoteException;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.AnalyticsService;
import org.zenlatec.analytics.core.ErrorReporter;

class StringPropertyTask implements Runnable {
    final EventSender owner;
    final String value;
    final String name;

    StringPropertyTask(EventSender owner, String value, String name) {
        this.owner = owner;
        this.value = value;
        this.name = name;
    }

    @Override
    public void run() {
        // Values longer than 5120 characters are not sent. Instead, the first 256 and last 128
        // characters, joined by "...", go to ErrorReporter: a 6000-character value yields a
        // 387-character excerpt. A value of exactly 5120 characters still passes.
        if (value.length() > 5120) {
            String handleVal = value.substring(0, 256) + "..." + value.substring(value.length() - 128, value.length());
            ErrorReporter.report("asl_" + name,
                    "undistributed",
                    "overlong_value",
                    "Greater than 5120." + handleVal,
                    "simplify");
            return;
        }
        try {
            final AnalyticsService service = AnalyticsCore.getService(AnalyticsCore.getContext());
            if (service != null) {
                service.setStringProperty(name, value);
            }
        } catch (final RemoteException ignore) {
        }
    }
}
