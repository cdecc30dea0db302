package org.d.device;

import android.content.Context;

/**
 * The device-parameter builder (ParamBuilder) as the push client calls it.
 */
public final class DeviceParams {
    private static final DeviceParams instance = new DeviceParams();

    private DeviceParams() {
    }

    public static void setDefaultValue(String[] defaultValues) {
        ParamBuilder.setDefaultValue(defaultValues);
    }

    public static DeviceParams getInstance() {
        return instance;
    }

    public String buildParams(Context context, String clientId, String channelId) {
        return ParamBuilder.getInstance().buildParams(context, clientId, channelId);
    }
}
