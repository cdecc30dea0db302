/*
 * Static entry points that wire a DeviceIdProvider into the DeviceIdManager singleton, start its
 * delayed startup, and expose broadcast, device id lookup and receiver handler hooks.
 */
package org.teltabex.deviceid;

import android.content.Context;

import org.bridevo.sharedpref.SharedPrefIds;
import org.teltabex.xrg.receiver.ReceiverRegistry;
import org.teltabex.deviceid.startup.DeviceIdManager;

public class DeviceIds {

    public static void init() {
        DeviceIdProvider p = new DeviceIdProvider();
        // Must run before startAsync, because the delayed startup reads the manager's listener;
        // the manager ignores any later setDeviceInfo call.
        setDeviceInfo(p);
        DeviceIdManager.getInstance().startAsync();
    }

    public static void sendStartBroadcast() {
        DeviceIdManager.sendAction("");
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        DeviceIdManager.getInstance().init(deviceInfo);
    }

    /** The install's device id (its primary id). */
    public static String getDeviceId(Context context) {
        return SharedPrefIds.getPrimaryId(context);
    }

    public static void setReceiverHandler(XrgListener handler) {
        ReceiverRegistry.setHandler(handler);
    }
    
}
