/*
 * Builds analytics bundles for the login prompt and passes them to the configured sink under one
 * of two event ids. Each bundle carries the fixed name "account_login", the container and the
 * source; reportEventWithCategory adds a category such as "close" or "privacy".
 */
package com.fennomex.camera.account;

import android.os.Bundle;

public class AccountTracker {

    public static void reportEvent(String container, String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "account_login");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("container_s", container);
        sendEvent(67240565, bundle);
    }

    public static void reportEventWithCategory(String container, String category, String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "account_login");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("container_s", container);
        bundle.putString("category_s", category);
        sendEvent(67262581, bundle);
    }

    public static void sendEvent(int eventId, Bundle bundle) {
        AccountModule.IAccountModuleConfig config = AccountModule.getConfig();
        // Events are dropped silently when AccountModule.init has not set a config.
        if (config != null) {
            config.onEvent(eventId, bundle);
        }
    }
}
