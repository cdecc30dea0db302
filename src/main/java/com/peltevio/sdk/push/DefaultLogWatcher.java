package com.peltevio.sdk.push;

import android.os.Bundle;

import org.dorravio.library.context.ConfigFacade;

/**
 * Logs the push SDK's events through the cloud registry's event logger, as "push".
 */
final class DefaultLogWatcher implements LogWatcher {
    @Override
    public void log(int eventId, Bundle bundle) {
        ConfigFacade.logEvent("push", eventId, bundle);
    }
}
