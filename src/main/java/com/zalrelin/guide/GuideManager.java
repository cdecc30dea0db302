package com.zalrelin.guide;

import android.app.Activity;
import android.content.Intent;

import com.zalrelin.core.FantasyUtils;
import com.zalrelin.guide.activity.FantasyRouter;

/**
 * Brings the guide back from a later screen: a user who has not agreed yet (for example because
 * the start skipped the guide) gets the guide host, which returns to the same screen afterwards.
 */
public final class GuideManager {

    private GuideManager() {
    }

    public static void showGuide(Activity activity) {
        if (activity.isFinishing() || FantasyUtils.isPrivacyAgreed(activity)) {
            return;
        }
        Intent back = new Intent(activity, activity.getClass());
        Intent intent = new Intent(activity, FantasyRouter.class).putExtra("intent_key", back);
        activity.startActivity(intent);
    }
}
