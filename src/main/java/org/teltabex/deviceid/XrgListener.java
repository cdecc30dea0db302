package org.teltabex.deviceid;

/**
 * Told when the device-id service switches the app's state on or off.
 */
public interface XrgListener {
    void onStateChanged(boolean enabled);
}
