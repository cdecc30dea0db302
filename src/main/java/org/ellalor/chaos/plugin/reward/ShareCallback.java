/*
 * Listener handed to ShareManager. On success it sends an OK result carrying "true" to whatever
 * callback CallbackManager holds under "share", which is the key RewardPlugin uses when it
 * registers the request.
 */
package org.ellalor.chaos.plugin.reward;

import android.content.Context;

import com.chaos.library.PluginResult;

import org.ellalor.chaos.plugin.CallbackManager;
import org.ellalor.share.ShareListener;

/**
 * 分享回调
 *
 */
class ShareCallback implements ShareListener {

    final RewardProxy proxy;

    ShareCallback(RewardProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onShareSuccess(Context context, String msg) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, "true");
        CallbackManager.getInstance().notifyResult("share", result);
    }

    @Override
    public void onShareFailed(Context context, String message) {

    }
}
