// Stand-in for the remote-config library's personalisation switch (org.remote.core.device): on while
// the user keeps personalised content on (the consent stand-in's PersonalizationSettings).
package org.remote.core.device;

import android.content.Context;

import org.consent.core.device.PersonalizationSettings;

public final class PsrSupport {

    private PsrSupport() {
    }

    public static boolean isEnabled(Context context) {
        return PersonalizationSettings.isContentEnabled(context);
    }
}
