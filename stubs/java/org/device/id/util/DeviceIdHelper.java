// Stand-in for the device-id library (org.device.id, not in the tree): the app's stable id.
package org.device.id.util;

import org.bridevo.sharedpref.SharedPrefIds;
import org.dorralor.core.context.XalContext;

public final class DeviceIdHelper {

    private DeviceIdHelper() {
    }

    /** The id this install keeps for the device. */
    public static String getId() {
        return SharedPrefIds.getId(XalContext.getApplication());
    }
}
