/*
 * Contract a ConfigProvider must also meet to supply the device and app values (ids, key, prefix,
 * suffix, channel and flags) that the startup code reads.
 */
package org.teltabex.deviceid;

import java.util.List;
import java.util.Map;

import org.teltabex.scheduler.ConfigProvider;

/**
 * Info of device and app.
 * 
 */
public interface DeviceInfo extends ConfigProvider {
    String getPrefix();
    public void addParams(Map<String, String> map);
    public String getAppId();
    public String getEncodedKey();
    List<String> getDeviceIds();
    String getSuffix();
    boolean isDeviceIdEnabled();
    boolean isEnabled();
    String getChannel();
}
