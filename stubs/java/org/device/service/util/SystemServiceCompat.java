// Stand-in for org.device.service.util.SystemServiceCompat (outside device-service library, no source in the tree).
package org.device.service.util;

import android.content.Context;

public class SystemServiceCompat {
    /**
     * Looks the system service up by name, also for hidden names such as "statusbar"; null when
     * the context is null or the lookup fails.
     */
    public static Object getService(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }
}
