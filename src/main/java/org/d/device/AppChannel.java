package org.d.device;

import android.content.Context;
import android.text.TextUtils;

import org.d.core.CloudApi;
import org.dorravio.library.context.PrefStore;

/**
 * The app's channel, and the client id the cloud library keeps ("client_id").
 */
final class AppChannel {
    private AppChannel() {
    }

    static String getChannel(Context context) {
        return CloudApi.getChannelId();
    }

    /** The stored client id, or def when none is stored. */
    static String getChannel(Context context, String def) {
        String clientId = PrefStore.getString("client_id", null);
        return TextUtils.isEmpty(clientId) ? def : clientId;
    }
}
