/*
 * Turns a JSON share request into a ShareManager builder and starts the share. It reads the
 * package, title, content, link and MIME type fields, then attaches a ShareCallback that reports
 * back to the callback RewardPlugin registered.
 */
package org.ellalor.chaos.plugin.reward;

import android.content.Context;

import org.json.JSONObject;
import org.ellalor.share.ShareManager;

/**
 * 插件接口代理
 *
 */
public class RewardProxy {

    Context context;

    public RewardProxy(Context context) {
        this.context = context;
    }

    /**
     * 分享请求
     */
    public void share(JSONObject params) {
        // A null request returns before any builder is made or share started.
        if (null == params) {
            return;
        }
        String sharePackage;
        String shareTitle;
        String shareContent;
        String shareLink;
        String shareType;
        try {
            // optString gives an empty string for an absent key, so missing fields reach the
            // builder as empty strings rather than null.
            sharePackage = params.optString("sharePackage");
            shareTitle = params.optString("shareTitle");
            shareContent = params.optString("shareContent");
            shareLink = params.optString("shareLink");
            shareType = params.optString("shareType");
            ShareManager.Builder share = ShareManager.newBuilder(context);
            share.setPackageName(sharePackage);
            share.setTitle(shareTitle);
            share.setDescription(shareContent);
            share.setLink(shareLink);
            share.setMimeType(shareType);
            share.setListener(new ShareCallback(this));
            // An exception from building or starting the share is caught and dropped.
            ShareManager.share(share);
        } catch (Exception e) {
            // ignore
        }
    }
}
