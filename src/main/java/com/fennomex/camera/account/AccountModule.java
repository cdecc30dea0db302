/*
 * Holds the process-wide event sink; init registers LoginStateReceiver for login-state changes and
 * stores the sink. Until init runs, getConfig returns null and AccountTracker and
 * LoginStateReceiver drop their events.
 */
package com.fennomex.camera.account;

import android.content.Context;
import android.os.Bundle;

import org.ellalor.account.core.data.EllalorAccountReceiver;

public class AccountModule {
    static IAccountModuleConfig config;

    public static IAccountModuleConfig getConfig() {
        return config;
    }

    public static void init(Context context, IAccountModuleConfig config) {
        EllalorAccountReceiver.register(context, new LoginStateReceiver());
        AccountModule.config = config;
    }

    public interface IAccountModuleConfig {
        void onEvent(int evnetId, Bundle bundle);
    }
}
