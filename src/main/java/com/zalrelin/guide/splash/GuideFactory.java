/*
 * Picks a guide subclass from the configured guide type.
 */
package com.zalrelin.guide.splash;

import android.app.Activity;

import com.zalrelin.core.AppConfig2;

public class GuideFactory {

    public static BaseGuide create(Activity activity) {
        BaseGuide guide = null;
        // Types 1, 2 and 3 map to the block, notify and privacy guides; any other value returns
        // null, so callers must check.
        int type = AppConfig2.getInstance().getGuideType();
        if (type == 1) {
            guide = new DiyBlockGuide(activity);
        } else if (type == 2) {
            guide = new DiyNotifyGuide(activity);
        } else if (type == 3) {
            guide = new PrivacyGuide(activity);
        }

        return guide;
    }

}
