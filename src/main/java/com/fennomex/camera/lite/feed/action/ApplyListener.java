/*
 * Callback that receives a Context and a PromotionInfo to apply.
 */
package com.fennomex.camera.lite.feed.action;

import android.content.Context;

import app.promotion.PromotionInfo;

public interface ApplyListener   {
    void onApply(Context context, PromotionInfo info);
}
