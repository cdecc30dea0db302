/*
 * Holds the action name that DeviceIdPoller sends and StartupReceiver matches.
 */
package org.teltabex.deviceid.startup;

import org.dorravio.library.device.MirrorTransforms;

public class Constants {

    public static final String ACTION_DEVICE_READY = MirrorTransforms.decode(new byte[] { });

}
