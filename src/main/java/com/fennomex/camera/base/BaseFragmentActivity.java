/*
 * Base FragmentActivity that removes the title bar and hides the action bar on creation, routes
 * preference lookups through the application context, and offers a status-bar tint helper.
 */
package com.fennomex.camera.base;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.fragment.app.FragmentActivity;

import org.uma.tint.StatusBarTintHelper;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return getApplicationContext().getSharedPreferences(name, mode);
    }

    protected void setStatusBarColor(@ColorRes int color) {
        StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
        tintManager.setTintEnabled(true);
        // Any exception from setting the color is swallowed, so the call never throws for a bad
        // resource.
        try {

            tintManager.setTintColorRes(color);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before content is set, so subclasses call
        // setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
