/*
 * Configures the push SDK, registers the default push channel with 209 and installs PushListener
 * as the handler; registration still runs if configuration threw.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.peltevio.sdk.push.DefaultPushChannel;
import com.peltevio.sdk.push.PushRegistry;
import com.peltevio.sdk.push.PushSdk;

public class PushInit {

    public static void initPush(Context context) {
        try {
            PushSdk.newBuilder(context).initConfiguration(new PushConfig()).build();
        } catch (Exception e) {

        }

        PushSdk.register("209",
                new DefaultPushChannel());

        PushRegistry.setPushHandler(new PushListener(context));
    }

}
