/*
 * Guide with only base behavior; "diy_block" tags its logged agreement event.
 */
package com.zalrelin.guide.splash;

import android.app.Activity;

public class DiyBlockGuide extends BaseGuide{

    public DiyBlockGuide(Activity activity) {
        super(activity);
    }

    @Override
    public String getType() {
        return "diy_block";
    }
}
