/*
 * Lets activities find views and set layouts by resource name, resolving each name to an id
 * through ResourceUtil.
 */
package com.dalrezo.ads;

import android.app.Activity;
import android.view.View;

public abstract class BaseSupportActivity extends Activity {
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(String viewIdString) {
        return (T) findViewById(ResourceUtil.getViewId(viewIdString));
    }

    public void setContentView(String layoutName) {
        super.setContentView(ResourceUtil.getLayout(layoutName));
    }
}
