/*
 * Handles a tap on a guide list entry. It fetches the PromotionInfo at that position from the
 * activity's adapter and logs it in debug mode. It then lets the activity react and, when the
 * promotion carries a non-empty link and GuideManager has a ShareHelper, shares that link with its
 * description.
 */
package com.fennomex.camera.lite.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.promotion.PromotionInfo;

public final class GuideItemClickListener implements OnGuideItemClickListener {
    final GuideDisplayListActivity activity;

    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // getItem may yield null; a null item skips both the activity call and sharing.
        PromotionInfo promotionInfo = GuideDisplayListActivity.getAdapter(this.activity).getItem(position);
        // The log string is built only when the activity reports debug mode.
        if (GuideDisplayListActivity.isDebug(this.activity)) {
            String tag = GuideDisplayListActivity.getLogTag(this.activity);
            StringBuilder sb = new StringBuilder();
            sb.append("onItemClick view:");
            sb.append(view);
            sb.append(" position:");
            sb.append(position);
            sb.append(" info:");
            sb.append(promotionInfo);
            Log.d(tag, sb.toString());
        }
        if (promotionInfo != null) {
            // The activity handles the click before any share starts.
            GuideDisplayListActivity.handleItemClick(this.activity, promotionInfo);
            if (!TextUtils.isEmpty(promotionInfo.getLink())) {
                ShareHelper shareHelper = GuideManager.INSTANCE.getShareHelper();
                if (shareHelper != null) {
                    Context context = this.activity;
                    String link = promotionInfo.getLink();
                    if (link != null) {
                        String des = promotionInfo.getDes();
                        if (des == null) {
                            // A missing description is sent as an empty string, so share always
                            // receives non-null text.
                            des = "";
                        }
                        shareHelper.share(context, link, des);
                    } else {
                        // Reached only if this second getLink read returns null after the isEmpty
                        // check passed; it throws instead of sharing.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }
    }

    GuideItemClickListener(GuideDisplayListActivity guideDisplayListActivity) {
        this.activity = guideDisplayListActivity;
    }
}
