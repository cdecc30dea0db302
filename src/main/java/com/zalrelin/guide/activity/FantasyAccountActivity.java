/*
 * A portrait-locked web page built on the shared web activity. The parent's onCreate inflates the
 * layout and starts loading the policy URL. This class then registers itself with the operation
 * bar as both its click callback and its button-name source, and adds itself as a JsNotifier
 * observer. Left and right bar clicks each send one action report, told apart by the last
 * argument. The observer is removed again in onDestroy.
 */
package com.zalrelin.guide.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalrelin.core.event.EventLogger;
import com.zalrelin.guide.R;
import com.zalrelin.guide.jsapi.JsNotifier;
import com.zalrelin.guide.splash.BaseGuide;
import com.zalrelin.guide.view.OperationBar;

import org.stats.device.ActionReporter;

public abstract class FantasyAccountActivity extends FantasyWebActivity implements JsNotifier.JsCallback, OperationBar.ButtonNameFetcher, OperationBar.Callback {

    @Override
    protected int getLayoutResId() {
        return R.layout.fantasy_web;
    }

    @Override
    protected String getUrl() {
        return BaseGuide.buildPolicyUrl(this, "2");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // super.onCreate must run first, because operationBar is only assigned there.
        operationBar.setCallback(this);
        operationBar.setButtonNameFetcher(this);
        operationBar.setStatus(4);
        JsNotifier.getInstance().addObserver(this);
        // The page-show event is logged after the parent has already called loadUrl.
        EventLogger.logPageShow(getPageName());
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        // Both buttons report the same action code; 0 marks the left button and 1 the right.
        ActionReporter.report(this, "MDS_2008", 0);
    }

    @Override
    public void onRightClick(View view) {
        ActionReporter.report(this, "MDS_2008", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsNotifier.getInstance().removeObserver(this);
    }

    @Override
    protected String getPageName() {
        return "fantasy_account_page";
    }
}
