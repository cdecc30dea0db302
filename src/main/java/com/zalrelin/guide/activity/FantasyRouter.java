/*
 * Thin activity that forwards its lifecycle, back press and window focus to a GuideHost created in
 * onCreate. Every later callback assumes that delegate already exists.
 */
package com.zalrelin.guide.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalrelin.guide.host.GuideHost;

public class FantasyRouter extends Activity {

    private GuideHost delegate;

    @Override
    public void onBackPressed() {
        // The system back handling runs only when the delegate returns true; returning false
        // consumes the press.
        if (delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new GuideHost(this);
        delegate.onCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus is passed on as the delegate's visibility flag, so losing focus counts as
        // not visible.
        delegate.setVisible(hasFocus);
    }
}
