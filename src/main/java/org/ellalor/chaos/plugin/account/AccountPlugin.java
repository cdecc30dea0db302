package org.ellalor.chaos.plugin.account;

import android.content.Context;

import com.chaos.library.PluginBase;
import com.chaos.library.PluginCallback;
import com.chaos.library.PluginResult;
import com.chaos.library.config.PluginConfig;

import org.ellalor.chaos.plugin.CallbackManager;
import org.json.JSONObject;

/**
 * The "account" plugin of the activity pages: "login" opens the login screen and answers once the
 * login is done (through CallbackManager under "login"); "isLogin" answers "1" or "0".
 */
public class AccountPlugin extends PluginBase {

    /** Shared by every instance; a proxy set through configProxy is kept. */
    static AccountPluginBase proxy;

    public AccountPlugin(Context context, PluginConfig config) {
        super(context, config);
        if (proxy == null) {
            proxy = new AccountPluginBase(context);
        }
    }

    public static synchronized void configProxy(AccountPluginBase pluginProxy) {
        if (pluginProxy != null) {
            proxy = pluginProxy;
        }
    }

    @Override
    public String exec(String action, JSONObject params, PluginCallback callback) {
        switch (action) {
            case "login":
                CallbackManager.getInstance().register(action, callback);
                proxy.login(getContext());
                break;
            case "isLogin":
                callback.onResult(new PluginResult(PluginResult.Status.OK, proxy.isLogin(getContext()) ? "1" : "0"));
                break;
        }
        return null;
    }
}
