/*
 * Serves reward requests from plugin callers. Cash and points queries are answered at once from
 * values stored in CreditPrefs. A share request first stores the caller's callback in
 * CallbackManager under the action name, then passes the JSON parameters to the shared
 * RewardProxy. The share outcome arrives later through ShareCallback, which notifies that same
 * "share" registration.
 */
package org.ellalor.chaos.plugin.reward;

import android.content.Context;

import com.chaos.library.PluginBase;
import com.chaos.library.PluginCallback;
import com.chaos.library.PluginResult;
import com.chaos.library.config.PluginConfig;

import org.f.b.a.CreditPrefs;
import org.json.JSONObject;
import org.ellalor.chaos.plugin.CallbackManager;

/**
 * Reward 插件入口
 * 由客户端插件调用方发起插件调用
 *
 */
public class RewardPlugin extends PluginBase {

    /**
     * Shared by every plugin instance. The first constructor creates it unless configProxy has
     * already installed one.
     */
    public static RewardProxy mRewardPluginProxy;

    public RewardPlugin(Context context, PluginConfig config) {
        super(context, config);
        // A proxy set earlier through configProxy is kept rather than replaced by a default one.
        if (mRewardPluginProxy == null) {
            mRewardPluginProxy = new RewardProxy(context);
        }
    }

    /**
     * 外部传入非空代理时生效，否则保留当前代理
     *
     * @param pluginProxy 自定义的接口类
     */
    public static synchronized void configProxy(RewardProxy pluginProxy) {
        if (pluginProxy != null) {
            mRewardPluginProxy = pluginProxy;
        }
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public String exec(String action, JSONObject params, PluginCallback callback) {
        // Unknown actions never touch the callback. The method returns null in every case, so
        // callers get results only through the callback.
        switch (action) {
            case "getCash":     // 获取当前现金
                callback.onResult(new PluginResult(PluginResult.Status.OK, String.valueOf(CreditPrefs.getBoon(getContext()))));
                break;
            case "getPoints":   // 获取当前积分
                callback.onResult(new PluginResult(PluginResult.Status.OK, String.valueOf(CreditPrefs.getScore(getContext()))));
                break;
            case "share":       // 分享
                // The callback is registered before the proxy runs, so a listener that fires
                // during share() still finds it. The key "share" is the one ShareCallback
                // notifies.
                CallbackManager.getInstance().register(action, callback);
                if (null != mRewardPluginProxy) {
                    mRewardPluginProxy.share(params);
                }
                break;
        }
        return null;
    }
}
