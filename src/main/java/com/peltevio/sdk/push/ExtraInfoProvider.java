package com.peltevio.sdk.push;

import android.content.Context;
import android.os.Bundle;

import com.peltevio.sdk.push.util.KeyValueStore;

/**
 * Extra values sent with the device's registration: the client id the SDK keeps, loaded once.
 */
public final class ExtraInfoProvider {
    private static final ExtraInfoProvider instance = new ExtraInfoProvider();
    private final Bundle extras = new Bundle();

    private ExtraInfoProvider() {
    }

    public static ExtraInfoProvider getInstance() {
        return instance;
    }

    public synchronized void load() {
        Context context = PushSdk.getContext();
        if (context == null) {
            return;
        }
        String clientId = KeyValueStore.getValue(context, "_client_id");
        if (clientId != null) {
            extras.putString("clientId", clientId);
        }
    }

    public synchronized Bundle getExtras() {
        return new Bundle(extras);
    }
}
