// Stand-in for the company's device library (org.base.core.device): process name of this process.
package org.base.core.device;

import android.app.Application;
import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try {
            Object name = Class.forName("android.app.ActivityThread").getMethod("currentProcessName").invoke(null);
            return (String) name;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
