package org.d.device;

import android.content.Context;

/**
 * Short-named device-parameter builder (ParamBuilder) as the push client calls it.
 */
public final class E {
    private static final E instance = new E();

    private E() {
    }

    public static void a(String[] defaultValues) {
        ParamBuilder.setDefaultValue(defaultValues);
    }

    public static E a() {
        return instance;
    }

    public String b(Context context, String clientId, String channelId) {
        return ParamBuilder.getInstance().buildParams(context, clientId, channelId);
    }
}
