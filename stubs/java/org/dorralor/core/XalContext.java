// Stand-in for the company's core SDK (org.dorralor.core): the install's identity values it hands
// out (channel, client ids, user tags), read from where the app keeps them.
package org.dorralor.core;

import android.app.Application;

import java.util.List;

import org.bridevo.sharedpref.SharedPrefHelper;
import org.bridevo.sharedpref.SharedPrefIds;
import org.bridevo.sharedpref.SharedPrefUtils;
import org.d.core.CloudApi;

public final class XalContext {

    private XalContext() {
    }

    private static Application app() {
        return org.dorralor.core.context.XalContext.getApplication();
    }

    public static String getChannelId() {
        return CloudApi.getChannelId();
    }

    public static String getClientId() {
        return SharedPrefHelper.getClientId(app());
    }

    /** The id the install had before its current client id: the device's secondary id. */
    public static String getOldClientId() {
        return SharedPrefIds.getSecondaryId(app());
    }

    public static List<String> getTags() {
        return SharedPrefUtils.getTags(app());
    }
}
