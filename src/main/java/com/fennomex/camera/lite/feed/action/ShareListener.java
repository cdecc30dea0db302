/*
 * Callback that receives a Context and a PromotionInfo to share.
 */
package com.fennomex.camera.lite.feed.action;

import android.content.Context;

import app.promotion.PromotionInfo;

public interface ShareListener {
    void onShare(Context context, PromotionInfo info);
}
