package org.teltabex.deviceid;

import org.teltabex.xrg.receiver.ReceiverRegistry;
import org.teltabex.deviceid.startup.DeviceIdManager;

public class DeviceIds {

    public static void init() {
        DeviceIdProvider p = new DeviceIdProvider();
        setDeviceInfo(p);
    }

    public static void sendStartBroadcast() {
        DeviceIdManager.sendAction("");
    }

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        DeviceIdManager.getInstance().init(deviceInfo);
    }

    public static void setReceiverHandler(XrgListener handler) {
        ReceiverRegistry.setHandler(handler);
    }
    
}
