// Stand-in for the company's core SDK (org.dorralor.core): the push registration token of this
// install, as the push stand-in (FirebaseMessaging) makes it.
package org.dorralor.core.helper;

import com.google.firebase.messaging.FirebaseMessaging;

public final class RegistrationHelper {

    private RegistrationHelper() {
    }

    public static String getToken() {
        return FirebaseMessaging.getInstance().getToken(org.dorralor.core.context.XalContext.getApplication());
    }
}
