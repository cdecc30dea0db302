package org.zenlatec.analytics.core;

import android.os.Bundle;

import org.galsatia.ZeusRequestLoader;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

/**
 * Logs the outcome of the company HTTP layer's requests as events of the "zeus" module.
 */
final class ZeusRequestCallback implements ZeusRequestLoader.RequestCallback {
    private static final int REQUEST_EVENT_ID = 67262581;

    @Override
    public void onRequestFinished(String name, int code, long elapsedMs) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("result_code_s", String.valueOf(code));
        bundle.putLong("take_l", elapsedMs);
        ModuleEvent.forModule("zeus").trackWithBundle(REQUEST_EVENT_ID, bundle);
    }
}
