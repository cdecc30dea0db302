/*
 * Guide with only base behavior; "diy_notify" tags its logged agreement event.
 */
package com.zalrelin.guide.splash;

import android.app.Activity;

public class DiyNotifyGuide extends BaseGuide{

    public DiyNotifyGuide(Activity activity) {
        super(activity);
    }

    @Override
    public String getType() {
        return "diy_notify";
    }
}
